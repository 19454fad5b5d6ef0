/*
 * Placeholder tap callback that retries loading by starting a pull refresh on refreshListView.
 * Taps are ignored while activity.loading is set.
 */
package cn.selmezo.android.modules.project;

import android.view.View;

import cn.selmezo.android.common.list.PlaceholderCallback;

// 滚动加载 点击重试
class FranchiseeListScrollLoadListener implements PlaceholderCallback {
	final FranchiseeListActivity activity;

	FranchiseeListScrollLoadListener(FranchiseeListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClicked(View view) {
		if (!activity.loading)
			activity.refreshListView.doPullRefreshing(true, 500);
	}
}
