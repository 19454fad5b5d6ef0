// Stand-in for the shizhefei indicator library (obfuscated build): joins a ScrollIndicatorView to a ViewPager.
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class IndicatorViewPager {
	final ScrollIndicatorView indicatorView;
	final ViewPager viewPager;

	public IndicatorViewPager(ScrollIndicatorView indicatorView, ViewPager viewPager) {
		this.indicatorView = indicatorView;
		this.viewPager = viewPager;
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				IndicatorViewPager.this.indicatorView.select(position);
			}
		});
	}

	/** Shows the given page. */
	public void a(int item) {
		viewPager.setCurrentItem(item, false);
		indicatorView.select(item);
	}

	/** Sets the adapter that gives the tabs and their pages. */
	public void a(IndicatorFragmentPagerAdapter adapter) {
		adapter.owner = this;
		viewPager.setAdapter(adapter.pagerAdapter);
		indicatorView.setTabs(adapter, viewPager);
	}

	public static abstract class IndicatorFragmentPagerAdapter {
		final FragmentPagerAdapter pagerAdapter;
		IndicatorViewPager owner;

		public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
			pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
				@Override
				public int getCount() {
					return IndicatorFragmentPagerAdapter.this.getCount();
				}

				@Override
				public Fragment getItem(int position) {
					return getFragmentForPage(position);
				}
			};
		}

		public abstract int getCount();

		public abstract View getViewForTab(int position, View convertView, ViewGroup container);

		public abstract Fragment getFragmentForPage(int position);

		public void notifyDataSetChanged() {
			pagerAdapter.notifyDataSetChanged();
			if (owner != null) {
				owner.indicatorView.setTabs(this, owner.viewPager);
			}
		}
	}
}
