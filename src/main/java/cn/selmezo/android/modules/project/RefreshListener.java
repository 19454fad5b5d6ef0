package cn.selmezo.android.modules.project;

import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshLayout;
import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshListener2;

/**
 * Pull-down reloads the first page of questions; scrolling to the end loads the next page.
 */
class RefreshListener implements PullRefreshListener2 {

	final ProjectAskActivity activity;

	RefreshListener(ProjectAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullRefreshLayout refreshView) {
		if (!activity.loading) {
			activity.refreshing = true;
			activity.pageIndex = 0;
			activity.loadData();
		}
	}

	@Override
	public void onLoadMore(PullRefreshLayout refreshView) {
		if (!activity.loading && activity.hasMore) {
			activity.refreshing = false;
			activity.pageIndex++;
			activity.loadData();
		} else {
			activity.refreshListView.onPullUpRefreshComplete();
		}
	}
}
