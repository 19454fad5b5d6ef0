package cn.selmezo.android.modules.forum.photo;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.selmezo.android.modules.forum.utils.ForumUploadCache;
import cn.selmezo.android.modules.forum.utils.ImageItem;

/**
 * One page per selected image.
 */
class GalleryPagerAdapter extends PagerAdapter {
	private final Context context;

	GalleryPagerAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return ForumUploadCache.selectedImages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setImageBitmap(((ImageItem) ForumUploadCache.selectedImages.get(position)).getBitmap());
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
