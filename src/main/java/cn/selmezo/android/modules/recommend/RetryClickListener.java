/*
 * Lets a tap on the placeholder retry the load through a pull refresh; the tap is ignored while a
 * request is already running.
 */
package cn.selmezo.android.modules.recommend;

import android.view.View;

import cn.selmezo.android.common.list.PlaceholderCallback;

class RetryClickListener implements PlaceholderCallback {
	final RecommendFragment fragment;

	RetryClickListener(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClicked(View v) {
		if (!fragment.requesting)
			fragment.refreshListView.doPullRefreshing(true, 500);
	}
}
