package cn.selmezo.android.modules.message.ui;

import android.view.View;

import cn.selmezo.android.common.list.PlaceholderCallback;

/**
 * A tap on the failure placeholder starts the refresh again.
 */
class RedPackageLoadingListener implements PlaceholderCallback {

	final RedPackageMsgActivity activity;

	RedPackageLoadingListener(RedPackageMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClicked(View view) {
		if (!activity.loading) {
			activity.listView.startRefreshing(true, 500);
		}
	}
}
