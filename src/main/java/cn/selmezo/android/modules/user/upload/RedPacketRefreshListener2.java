/*
 * Sets isRefresh before calling loadData. A pull-down sets it false, so the thread restarts at
 * page 0 and the handler replaces the list. A pull-up sets it true, so the next page is appended.
 */
package cn.selmezo.android.modules.user.upload;

import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshLayout;
import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshListener2;

//下拉刷新
class RedPacketRefreshListener2 implements
		PullRefreshListener2 {
	final MyRedPackageFragment2 fragment;

	RedPacketRefreshListener2(MyRedPackageFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullRefreshLayout refreshView) {
		fragment.isRefresh = false;
		fragment.loadData();
	}

	// 上拉加载更多
	@Override
	public void onLoadMore(PullRefreshLayout refreshView) {
		fragment.isRefresh = true;
		fragment.loadData();
	}
}
