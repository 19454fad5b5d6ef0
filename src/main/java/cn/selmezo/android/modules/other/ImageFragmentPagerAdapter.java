/*
 * Supplies fragment pages straight from the image activity's shared fragment list. Count and items
 * are read live from that list on each call.
 */
package cn.selmezo.android.modules.other;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ImageFragmentPagerAdapter extends FragmentPagerAdapter {
	final ImageViewActivity activity;	
	protected FragmentManager fragmentManager;
	public ImageFragmentPagerAdapter(final ImageViewActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
		fragmentManager = fm;
	}

	@Override
	public int getCount() {
		// Reads activity.fragments on every call, so the page count follows whatever that list
		// holds at the time.
		return activity.fragments.size();
	}
	
	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}
	
}
