/*
 * Placeholder tap handler: if no load is running (loaded is set by the load thread and cleared by
 * the handler), it starts a pull-down refresh after 500 ms.
 */
package cn.selmezo.android.modules.discover.activities;

import android.view.View;

import cn.selmezo.android.common.list.PlaceholderCallback;

/**
 * 当加载出错或无数据时，重试
 */
class RedEnvelopeRetryListener implements PlaceholderCallback {
	final RedEnvelopeActivity activity;
	
	RedEnvelopeRetryListener(RedEnvelopeActivity activity) {
		this.activity = activity;
	}
			
	@Override
	public void onItemClicked(View v) {
		if (!activity.loaded) {
			// 延迟500毫秒刷新数据
			activity.pullListView.doPullRefreshing(true, 500l);
		}
	}
	
}
