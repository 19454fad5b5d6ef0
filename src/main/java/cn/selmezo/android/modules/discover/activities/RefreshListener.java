/*
 * Maps the pull layout's two gestures onto the activity's refreshing flag before calling
 * initScreen. Pull-down sets the flag false, so the list restarts from page 0. Pull-up sets it
 * true, so the next page is appended.
 */
package cn.selmezo.android.modules.discover.activities;

import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshLayout;
import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshListener2;

class RefreshListener implements PullRefreshListener2 {
    
    final CompensationActivity activity;

    RefreshListener(CompensationActivity liveCompensationActivity) {
        activity = liveCompensationActivity;
    }

    @Override
    public void onRefresh(PullRefreshLayout pullrefreshlayout) {
        activity.refreshing = false;
        activity.initScreen();
    }

    @Override
    public void onLoadMore(PullRefreshLayout pullrefreshlayout) {
        activity.refreshing = true;
        activity.initScreen();
    }
}
