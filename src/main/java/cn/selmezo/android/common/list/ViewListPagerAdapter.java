/*
 * Pages through a list of views the caller has already built. Each page's key object is the View
 * itself, so isViewFromObject only checks identity.
 */
package cn.selmezo.android.common.list;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 视图列表的PagerAdapter实现 
 */
public class ViewListPagerAdapter extends PagerAdapter {

	private List views = new ArrayList();
	
	public ViewListPagerAdapter(List views) {
		this.views = views;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		// Any exception during removal is ignored, for example an out-of-range position after the
		// list shrinks.
		try {
			((ViewPager) container).removeView((View)views.get(position));
		} catch (Exception e) {
		}
	}

	@Override
	public void finishUpdate(View container) {
		
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager drop and re-create every page on
		// notifyDataSetChanged.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewGroup)container).addView((View)views.get(position));
		// The view itself is returned as the page key.
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}

	@Override
	public Parcelable saveState() {
		// No state is saved, and restoreState ignores what it receives.
		return null;
	}

	@Override
	public void startUpdate(View container) {
		
	}

}
