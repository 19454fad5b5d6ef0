/*
 * Maps the list's gestures to paging. Pull-down clears isRefresh, reloads the header view's data
 * and fetches from page 0. Load-more sets isRefresh so the next page is appended. The flag is set
 * before loadData because the loader thread reads it.
 */
package cn.selmezo.android.modules.home;

import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshLayout;
import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshListener2;

class ListRefreshListener implements PullRefreshListener2 {
    final HomeFragment fragment;

    ListRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullRefreshLayout refreshView) {
        fragment.isRefresh = false;
        fragment.headerView.loadHomeData();
        fragment.loadData();
    }

    @Override
    public void onLoadMore(PullRefreshLayout refreshView) {
        fragment.isRefresh = true;
        fragment.loadData();
    }
}
