/*
 * Keeps the page indicator dots and the banner content of MoreAdHeaderView in step with the
 * selected ViewPager page.
 */
package cn.selmezo.android.modules.project.widget;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.entity.BannerProjectBean;
import cn.selmezo.android.common.widget.BannerSimpleImageView;

class MoreAdPageListener implements ViewPager.OnPageChangeListener {
	final MoreAdHeaderView header;

	MoreAdPageListener(MoreAdHeaderView header) {
		this.header = header;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		header.currentPage = position;
		// currentPoint is null before the first selection, so there is no previous dot to reset.
		if (header.currentPoint != null) {
			header.currentPoint.setBackgroundResource(R.drawable.point_normal);
		}
		// Dots, ad views and ad list share indexes: selecting page 2 highlights the third dot and
		// binds adList item 2 into adViews item 2.
		ImageView iv = (ImageView) header.pointsLayout.getChildAt(position);
		iv.setBackgroundResource(R.drawable.point_read);
		header.currentPoint = iv;
		BannerSimpleImageView _view = (BannerSimpleImageView) header.adViews.get(position);
		_view.setInternetData((BannerProjectBean) header.adList.get(position));
	}
}
