package cn.selmezo.android.modules.project;

import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshLayout;
import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshListener2;

//下拉刷新与上拉加载
class FranchiseeListPullListener implements PullRefreshListener2 {
	final FranchiseeListActivity activity;

	FranchiseeListPullListener(FranchiseeListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullRefreshLayout refreshView) {
		// dataRequested must be set before initScreen. The load thread reads it to reset pageIndex,
		// and the result handler reads it to clear the list.
		activity.dataRequested = false;
		activity.initScreen();
	}

	@Override
	public void onLoadMore(PullRefreshLayout refreshView) {
		activity.dataRequested = true;
		activity.initScreen();
	}

}
