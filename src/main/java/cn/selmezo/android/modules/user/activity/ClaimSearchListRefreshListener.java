/*
 * Maps the pull-refresh gestures onto the activity's load. A pull down sets refreshing false, so
 * the load restarts at page 0 and replaces the list. A pull up sets it true, so the next page is
 * appended.
 */
package cn.selmezo.android.modules.user.activity;

import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshLayout;
import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshListener2;

/**
 * Sets refreshing before initScreen runs; the load thread and handler read it.
 */
class ClaimSearchListRefreshListener implements PullRefreshListener2 {
	final ClaimProjectSearchListActivity activity;

	ClaimSearchListRefreshListener(ClaimProjectSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullRefreshLayout refreshView) {
		activity.refreshing = false;
		activity.initScreen();
	}

	@Override
	public void onLoadMore(PullRefreshLayout refreshView) {
		activity.refreshing = true;
		activity.initScreen();
	}
}
