/*
 * Maps the two gestures onto the fragment's loading flag before calling loadData. A pull-down sets
 * it false, so the handler replaces the list. A pull-up sets it true, so the next page is
 * appended.
 */
package cn.selmezo.android.modules.user.upload;

import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshLayout;
import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshListener2;

// 下拉刷新和上拉加载
class MyProjectRefreshListener implements
		PullRefreshListener2 {
	final CollectProjectFragment fragment;

	MyProjectRefreshListener(CollectProjectFragment fragment) {
		this.fragment = fragment;
	}

	// 下拉刷新
	@Override
	public void onRefresh(PullRefreshLayout refreshView) {
		fragment.loading = false;
		fragment.loadData();
	}

	// 上拉加载
	@Override
	public void onLoadMore(PullRefreshLayout refreshView) {
		fragment.loading = true;
		fragment.loadData();
	}
}
