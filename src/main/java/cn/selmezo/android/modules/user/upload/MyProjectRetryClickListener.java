/*
 * Tap handler for the placeholder that starts a pull-down refresh through the refresh view,
 * ignoring taps while loadStarted shows a load is running.
 */
package cn.selmezo.android.modules.user.upload;

import android.view.View;

import cn.selmezo.android.common.list.PlaceholderCallback;

//重试按钮的点击事件
class MyProjectRetryClickListener implements PlaceholderCallback {
	final CollectProjectFragment fragment;

	MyProjectRetryClickListener(CollectProjectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClicked(View view) {
		if (!fragment.loadStarted) {
			fragment.refreshView.doPullRefreshing(true, 500);
		}
	}
}
