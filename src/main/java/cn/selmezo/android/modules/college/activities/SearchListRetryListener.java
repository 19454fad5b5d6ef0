/*
 * Retries the search when the placeholder is clicked by starting the list's pull-down refresh,
 * unless the loading flag shows a request is still running.
 */
package cn.selmezo.android.modules.college.activities;

import android.view.View;

import cn.selmezo.android.common.list.PlaceholderCallback;

class SearchListRetryListener implements PlaceholderCallback {
	final ArticleSearchListActivity activity;

	SearchListRetryListener(ArticleSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClicked(View v) {
		if (!activity.loading) {
			activity.pullList.doPullRefreshing(true, 500L);
		}
	}
}
