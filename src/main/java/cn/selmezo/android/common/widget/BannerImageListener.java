/*
 * Load listener for banner images. It animates the image only when the view's tag differs from the
 * loaded URI, then stores that URI as the tag, so a second completion for the same URI on the same
 * view skips the animation. It overrides the parent without calling super, so banner URIs are
 * never added to the shared shownUris list.
 */
package cn.selmezo.android.common.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

class BannerImageListener extends FadeInImageListener {

	final BannerImageView bannerView;

	BannerImageListener(BannerImageView bannerView) {
		super();
		this.bannerView = bannerView;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		String tag = (String) view.getTag();
		if (tag == null || !tag.equals(imageUri)) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				imageView.setTag(imageUri);
				FadeInBitmapDisplayer.animate(imageView, 150);
			}
		}
	}
}
