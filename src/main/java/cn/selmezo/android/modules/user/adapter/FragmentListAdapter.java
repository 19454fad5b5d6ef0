/*
 * Pages a caller-supplied list of fragments through a FragmentPagerAdapter. The count and the
 * items come straight from that list, and the destroy and position overrides only defer to the
 * base class.
 */
package cn.selmezo.android.modules.user.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentListAdapter extends FragmentPagerAdapter {

	ArrayList fragments = new ArrayList();

	public FragmentListAdapter(FragmentManager fm,
			ArrayList fragments) {
		super(fm);
		// Keeps the caller's list object itself, so later changes to it show through getCount and
		// getItem.
		this.fragments = fragments;
	}

	@Override
	public void destroyItem(ViewGroup container, int position,
			Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return this.fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) this.fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

}
