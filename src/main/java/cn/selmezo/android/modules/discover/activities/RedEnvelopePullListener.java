/*
 * Pull gestures on the red envelope list. Pull-down clears loading, so the next load starts at
 * page 0 and replaces the list; pull-up sets it so the next page is appended. Both then call
 * initScreen.
 */
package cn.selmezo.android.modules.discover.activities;

import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshLayout;
import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshListener2;

/**
 * 加载更新列表事件
 */
class RedEnvelopePullListener implements PullRefreshListener2 {
	final RedEnvelopeActivity activity;
	
	RedEnvelopePullListener(RedEnvelopeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullRefreshLayout v) {
		activity.loading = false;
		
		activity.initScreen();
	}

	@Override
	public void onLoadMore(PullRefreshLayout v) {
		activity.loading = true;
		
		activity.initScreen();
	}
}
