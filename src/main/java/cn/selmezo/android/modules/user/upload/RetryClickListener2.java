/*
 * Tap handler for the placeholder that requests a pull-down refresh of the red packet list,
 * ignoring taps while loadingInProgress shows a load is running.
 */
package cn.selmezo.android.modules.user.upload;

import android.view.View;

import cn.selmezo.android.common.list.PlaceholderCallback;

class RetryClickListener2 implements PlaceholderCallback {
	final MyRedPackageFragment2 fragment;

	RetryClickListener2(MyRedPackageFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClicked(View view) {
		if (!fragment.loadingInProgress) {
			fragment.refreshListView.doPullRefreshing(true, 500);
		}
	}
}
