/*
 * Tap handler for the red-packet placeholder row. It starts a pull refresh with a 500 ms delay,
 * but only when no load has been started.
 */
package cn.selmezo.android.modules.user.upload;

import android.view.View;

import cn.selmezo.android.common.list.PlaceholderCallback;

class RedPacketLoadingListener implements PlaceholderCallback {
	final MyRedPackageFragment fragment;

	RedPacketLoadingListener(MyRedPackageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClicked(View view) {
		if (!this.fragment.loadStarted) {
			this.fragment.refreshView.doPullRefreshing(true, 500L);
		}
	}
}
