package cn.selmezo.android.modules.project.imagepreview;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final ImageViewCerActivity activity;

	PageChangeListener(ImageViewCerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.fragments.get(activity.currentIndex).onPause();
		activity.currentIndex = position;
		if (activity.fragments.get(position).isAdded()) {
			activity.fragments.get(position).onResume();
		}
	}
}
