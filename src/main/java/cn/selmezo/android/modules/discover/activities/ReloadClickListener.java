/*
 * Retries loading when the placeholder is tapped, by starting a pull refresh after a 500 ms delay.
 */
package cn.selmezo.android.modules.discover.activities;

import android.view.View;

import cn.selmezo.android.common.list.PlaceholderCallback;

class ReloadClickListener implements PlaceholderCallback{
    
    final CompensationActivity activity;

    ReloadClickListener(CompensationActivity liveCompensationActivity) {
        activity = liveCompensationActivity;
    }

	@Override
	public void onItemClicked(View v) {
		// dataLoaded stays true while CompensationLoadThread runs, so a tap during a load is
		// ignored instead of starting a second one.
		if (!activity.dataLoaded) {
			activity.pullListView.doPullRefreshing(true, 500L);
		}
	}
}
