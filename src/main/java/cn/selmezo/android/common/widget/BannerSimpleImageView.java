/*
 * Banner slot view with no first-load listener. It routes taps to SimpleBannerClickListener, shows
 * a placeholder drawable, and loads the bean's path when that path is not empty. The listener
 * reads sourceTag and position to build its log entry.
 */
package cn.selmezo.android.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.entity.BannerProjectBean;

public class BannerSimpleImageView extends CacheImageView {

	BannerProjectBean bannerBean = null;
	String sourceTag = "";
	int position = 0;

	public BannerSimpleImageView(Context context, String sourceTag, int position) {
		super(context);
		this.sourceTag = sourceTag;
		this.position = position;
		initPlaceholder();
	}

	private void initPlaceholder() {
		setImageResource(R.drawable.sy_cst750);
	}

	@Override
	protected void init() {
		super.init();
		setScaleType(ImageView.ScaleType.FIT_XY);
		setOnClickListener(new SimpleBannerClickListener(this));
	}

	public void setInternetData(BannerProjectBean bannerBean) {
		this.bannerBean = bannerBean;
		// The bean must be non-null; an empty path keeps the placeholder image.
		if (!TextUtils.isEmpty(this.bannerBean.getPath())) {
			// 加载图片
			displayImage(this.bannerBean.getPath());
		}

	}

}
