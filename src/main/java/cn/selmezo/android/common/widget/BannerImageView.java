/*
 * Image view for one banner slot. It shows a placeholder drawable, loads the bean's picture from
 * its path, and opens the banner's target through BannerClickListener when tapped. The listener
 * reads sourceTag and position to build its log entry and its from value.
 */
package cn.selmezo.android.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.entity.BannerProjectBean;

public class BannerImageView extends CacheImageView {

	BannerProjectBean bannerBean = null;
	String sourceTag = "";
	int position = 0;

	public BannerImageView(Context context, String sourceTag, int position) {
		super(context);
		this.sourceTag = sourceTag;
		this.position = position;
		initPlaceholder();
	}

	private void initPlaceholder() {
		setImageResource(R.drawable.sy_cst750);
		setFirstListener(new BannerImageListener(this));
	}

	@Override
	protected void init() {
		super.init();
		setScaleType(ImageView.ScaleType.FIT_XY);
		setOnClickListener(new BannerClickListener(this));
	}

	public void setInternetData(BannerProjectBean bannerBean) {
		this.bannerBean = bannerBean;
		// The bean must be non-null; an empty path leaves the placeholder drawable showing.
		if (!TextUtils.isEmpty(this.bannerBean.getPath())) {
			// 加载图片
			displayImage(this.bannerBean.getPath());
		}

	}

}
