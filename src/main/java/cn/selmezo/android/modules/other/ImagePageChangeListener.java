/*
 * Tracks the selected image page: it stores the new index on the activity, updates the page
 * counter text, and drives the pause and resume calls on the fragments. Scroll callbacks are
 * ignored.
 */
package cn.selmezo.android.modules.other;

import android.support.v4.view.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
	final ImageViewActivity activity;	
	ImagePageChangeListener(final ImageViewActivity activity) { this.activity = activity; }
	
	@Override
	public void onPageScrollStateChanged(int position) {}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
	
	@Override
	public void onPageSelected(int position) {
		activity.clickedIndex = position;
		// Shows a one-based number, so index 0 displays as "1".
		activity.currentText.setText(position + 1 + "");
		activity.fragments.get(activity.clickedIndex).onPause();
		// Only a fragment already attached to its activity gets onResume.
		if(activity.fragments.get(position).isAdded()) {
			activity.fragments.get(position).onResume();
		}
	}
	
}
