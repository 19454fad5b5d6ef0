/*
 * Maps the pull-to-refresh callbacks onto the fragment's load flag. Scrolling for more sets
 * isRefresh true so the next page is appended, and pulling down sets it false so the list restarts
 * from page 0. The flag is set before loadData because the loader thread reads it.
 */
package cn.selmezo.android.modules.user.upload;

import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshLayout;
import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshListener2;

class CollectRefreshListener implements PullRefreshListener2 {
		final CollectArticleFragment fragment;

		CollectRefreshListener(CollectArticleFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onLoadMore(PullRefreshLayout refreshView) {
			fragment.isRefresh = true;
			fragment.loadData();
		}

		@Override
		public void onRefresh(PullRefreshLayout refreshView) {
			fragment.isRefresh = false;
			fragment.loadData();
		}
	}
