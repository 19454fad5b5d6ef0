/*
 * Pull-refresh callbacks for ProjectSortListActivity: both reload through initScreen and differ
 * only in the refreshing flag, false for pull-down refresh and true for load-more.
 */
package cn.selmezo.android.modules.project;

import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshLayout;
import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshListener2;

class SortPullRefreshListener implements PullRefreshListener2 {

	final ProjectSortListActivity activity;

	SortPullRefreshListener(ProjectSortListActivity activity) {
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
