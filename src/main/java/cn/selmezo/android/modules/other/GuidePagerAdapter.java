/*
 * Builds a ViewPager adapter over a caller-supplied list of ready-made views, adding each page
 * view to the pager when it is needed and removing it when it is not. The view itself serves as
 * the page key.
 */
package cn.selmezo.android.modules.other;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {
	final GuideActivity activity;
	private List views;
	
	public GuidePagerAdapter(final GuideActivity activity, List views) {
		this.activity = activity;
		this.views = views;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View)views.get(position));
	}
	
	@Override
	public int getCount() {
		// A null list yields zero pages instead of throwing.
		return (views != null) ? views.size() : 0;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView((View) views.get(position), 0);
		// The view is returned as the page key, which is why isViewFromObject only needs an
		// identity comparison.
		return views.get(position);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
}
