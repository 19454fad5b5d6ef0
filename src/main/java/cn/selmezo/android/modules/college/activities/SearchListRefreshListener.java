/*
 * Maps pull gestures to search loads through the refreshing flag that the search thread and
 * handler read: pull-down clears it so loading starts again at page 0 and replaces the items,
 * pull-up sets it so the next page is appended.
 */
package cn.selmezo.android.modules.college.activities;

import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshLayout;
import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshListener2;

class SearchListRefreshListener implements PullRefreshListener2 {
	final ArticleSearchListActivity activity;

	SearchListRefreshListener(ArticleSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullRefreshLayout refreshLayout) {
		activity.refreshing = false;
		activity.initScreen();
	}

	@Override
	public void onLoadMore(PullRefreshLayout refreshLayout) {
		activity.refreshing = true;
		activity.initScreen();
	}
}
