package cn.selmezo.android.modules.project.imagepreview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ImagePagerAdapter extends FragmentPagerAdapter {

	final ImageViewCerActivity activity;

	ImagePagerAdapter(ImageViewCerActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}
}
