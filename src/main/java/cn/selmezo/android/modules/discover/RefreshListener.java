/*
 * Sends both pull-down refresh and pull-up load-more from the discover list to
 * DiscoverFragment.loadData, so either gesture reloads the same banner and tile data. loadData
 * ignores calls made while a load is already running.
 */
package cn.selmezo.android.modules.discover;

import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshLayout;
import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshListener2;

class RefreshListener implements PullRefreshListener2 {

    private final DiscoverFragment fragment;

    RefreshListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullRefreshLayout refreshView) {
        fragment.loadData();
    }

    @Override
    public void onLoadMore(PullRefreshLayout refreshView) {
        fragment.loadData();
    }
}
