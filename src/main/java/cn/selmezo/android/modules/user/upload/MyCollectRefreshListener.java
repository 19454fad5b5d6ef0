/*
 * Connects pull gestures to fragment loading. Pull-down clears refreshing so the fetch restarts at
 * page 0, and load-more sets it so the current page index is kept; both then call loadData.
 */
package cn.selmezo.android.modules.user.upload;

import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshLayout;
import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshListener2;

class MyCollectRefreshListener implements PullRefreshListener2 {
    final MyCollectProjectFragment fragment;

    MyCollectRefreshListener(MyCollectProjectFragment targetFragment) {
        fragment = targetFragment;
    }

    @Override
    public void onRefresh(PullRefreshLayout layout) {
        // The flag is set before loadData because the fetch thread reads it to decide whether to
        // reset the page index.
        fragment.refreshing = false;
        fragment.loadData();
    }

    @Override
    public void onLoadMore(PullRefreshLayout layout) {
        fragment.refreshing = true;
        fragment.loadData();
    }
}
