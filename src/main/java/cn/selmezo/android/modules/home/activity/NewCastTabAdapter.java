package cn.selmezo.android.modules.home.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * One tab (its title) and one article list page per channel.
 */
class NewCastTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

	final BusinessNewCastActivity activity;

	NewCastTabAdapter(BusinessNewCastActivity activity, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.tabs.size();
	}

	@Override
	public View getViewForTab(int position, View convertView, ViewGroup container) {
		TextView tab = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
		int padding = BusinessNewCastActivity.dpToPx(activity, 10);
		tab.setPadding(padding, 0, padding, 0);
		tab.setGravity(Gravity.CENTER);
		tab.setText(activity.tabs.get(position).getTitle());
		return tab;
	}

	@Override
	public Fragment getFragmentForPage(int position) {
		return NewCastListFragment.newInstance(activity.tabs.get(position));
	}
}
