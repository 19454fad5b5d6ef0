/*
 * Restarts loading when the placeholder is tapped, by triggering a pull refresh only while no load
 * is in progress.
 */
package cn.selmezo.android.modules.college.activities;

import android.view.View;

import cn.selmezo.android.common.list.PlaceholderCallback;

class RetryClickListener implements PlaceholderCallback{
	final CollegeActivity activity;
	RetryClickListener(CollegeActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClicked(View v) {
		if (!activity.loading) {
			activity.pullListView.doPullRefreshing(true,500);
		}
	}

}
