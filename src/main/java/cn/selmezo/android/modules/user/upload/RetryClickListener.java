/*
 * Retries a collected-article load from the placeholder by starting a pull refresh, but only while
 * no load is running, so taps during a load are ignored.
 */
package cn.selmezo.android.modules.user.upload;

import android.view.View;

import cn.selmezo.android.common.list.PlaceholderCallback;

class RetryClickListener implements PlaceholderCallback{
	final CollectArticleFragment fragment;

	RetryClickListener(CollectArticleFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClicked(View view) {
		if (!fragment.loading) {
			fragment.refreshView.doPullRefreshing(true, 500);
		}
	}
}
