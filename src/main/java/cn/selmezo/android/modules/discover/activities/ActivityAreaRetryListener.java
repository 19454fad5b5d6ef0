/*
 * Retry placeholder tap: when no load is pending (dataLoaded is false), it starts the list's
 * pull-down refresh after a 500 ms delay.
 */
package cn.selmezo.android.modules.discover.activities;

import android.view.View;

import cn.selmezo.android.common.list.PlaceholderCallback;

/**
 * 重试
 */
class ActivityAreaRetryListener implements PlaceholderCallback {
	final ActivityAreaActivity activity;
	
	ActivityAreaRetryListener(ActivityAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClicked(View v) {
		if (!activity.dataLoaded) {
			// 延迟500毫秒刷新数据
			activity.listView.doPullRefreshing(true, 500l);
		}
	}
}
