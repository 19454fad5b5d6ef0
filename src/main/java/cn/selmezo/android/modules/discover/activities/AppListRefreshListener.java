/*
 * Bridges the pull-to-refresh list's callbacks to FindAppActivity. It sets loadMore so that
 * AppListLoader and AppListHandler know whether to reset or append, then starts a load.
 */
package cn.selmezo.android.modules.discover.activities;

import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshLayout;
import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshListener2;

class AppListRefreshListener implements PullRefreshListener2 {
    final FindAppActivity activity;

    AppListRefreshListener(FindAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullRefreshLayout refreshView) {
        // loadMore must be set before initScreen starts the loader thread, because the loader
        // reads it at once.
        activity.loadMore = false;
        activity.initScreen();
    }

    @Override
    public void onLoadMore(PullRefreshLayout refreshView) {
        activity.loadMore = true;
        activity.initScreen();
    }
}
