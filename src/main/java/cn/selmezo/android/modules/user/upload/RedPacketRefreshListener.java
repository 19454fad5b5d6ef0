/*
 * Connects the two pull gestures of the red-packet list to loads. Pull-down sets isRefresh to
 * false, so the load thread goes back to page 0. Load-more sets it to true, so the current
 * pageNumber is kept. Both calls go through loadData and its one-load guard.
 */
package cn.selmezo.android.modules.user.upload;

import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshLayout;
import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshListener2;

class RedPacketRefreshListener implements PullRefreshListener2 {
	final MyRedPackageFragment fragment;

	RedPacketRefreshListener(MyRedPackageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullRefreshLayout refreshView) {
		this.fragment.isRefresh = false;
		this.fragment.loadData();
	}

	@Override
	public void onLoadMore(PullRefreshLayout refreshView) {
		this.fragment.isRefresh = true;
		this.fragment.loadData();
	}
}
