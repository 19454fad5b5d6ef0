/*
 * Handles a tap on the list placeholder by calling doPullRefreshing(true, 500), but only while
 * loading is false, so a tap during a running load does nothing.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.common.list.PlaceholderCallback;

class ClaimSearchListRetryListener implements PlaceholderCallback {
	final ClaimProjectSearchListActivity activity;

	ClaimSearchListRetryListener(ClaimProjectSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClicked(View view) {
		if (!activity.loading)
			activity.refreshListView.doPullRefreshing(true, 500);
	}
}
