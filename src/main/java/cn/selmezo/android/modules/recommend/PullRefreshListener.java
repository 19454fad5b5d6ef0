/*
 * Turns pull-down refresh and load-more events into loads. It sets loadingMore before calling
 * loadData, because RecommendLoadThread and MessageHandler read that flag to choose between
 * resetting to page 0 and appending the next page.
 */
package cn.selmezo.android.modules.recommend;

import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshLayout;
import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshListener2;

class PullRefreshListener implements PullRefreshListener2 {
	final RecommendFragment fragment;

	PullRefreshListener(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 刷新
	 */
	@Override
	public void onRefresh(PullRefreshLayout refreshView) {
		fragment.loadingMore = false;
		fragment.loadData();
	}

	/**
	 * 加载
	 */
	@Override
	public void onLoadMore(PullRefreshLayout refreshView) {
		fragment.loadingMore = true;
		fragment.loadData();
	}
}
