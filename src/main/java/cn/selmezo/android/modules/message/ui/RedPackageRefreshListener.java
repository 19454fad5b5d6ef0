package cn.selmezo.android.modules.message.ui;

import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshLayout;
import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshListener2;

/**
 * Pull-down reloads the first page; scrolling to the end loads the next one.
 */
class RedPackageRefreshListener implements PullRefreshListener2 {

	final RedPackageMsgActivity activity;

	RedPackageRefreshListener(RedPackageMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullRefreshLayout refreshView) {
		activity.pageOffset = 0;
		activity.loadData();
	}

	@Override
	public void onLoadMore(PullRefreshLayout refreshView) {
		if (!activity.loading) {
			activity.loadData();
			activity.loadingMore = true;
		}
	}
}
