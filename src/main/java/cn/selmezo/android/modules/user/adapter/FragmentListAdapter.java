package cn.selmezo.android.modules.user.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentListAdapter extends FragmentPagerAdapter {

	ArrayList fragments = new ArrayList();

	public FragmentListAdapter(FragmentManager paramFragmentManager,
			ArrayList paramArrayList) {
		super(paramFragmentManager);
		this.fragments = paramArrayList;
	}

	@Override
	public void destroyItem(ViewGroup paramViewGroup, int paramInt,
			Object paramObject) {
		super.destroyItem(paramViewGroup, paramInt, paramObject);
	}

	@Override
	public int getCount() {
		return this.fragments.size();
	}

	@Override
	public Fragment getItem(int paramInt) {
		return (Fragment) this.fragments.get(paramInt);
	}

	@Override
	public int getItemPosition(Object paramObject) {
		return super.getItemPosition(paramObject);
	}

}
