/*
 * Both pull gestures call initScreen: pull-down clears refreshing so the handler replaces the
 * records, and pull-up sets it so the results are appended.
 */
package cn.selmezo.android.modules.discover.activities;

import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshLayout;
import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshListener2;

/**
 * 刷新列表事件
 */
class ActivityAreaPullListener implements PullRefreshListener2 {

	final ActivityAreaActivity activity;
	
	ActivityAreaPullListener(ActivityAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullRefreshLayout v) {
		activity.refreshing = false;
		activity.initScreen();
	}

	@Override
	public void onLoadMore(PullRefreshLayout v) {
		activity.refreshing = true;
		activity.initScreen();
	}
	
}
