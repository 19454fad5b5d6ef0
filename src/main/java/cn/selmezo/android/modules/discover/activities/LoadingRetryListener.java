/*
 * Placeholder callback that restarts the app list load when the placeholder row is tapped.
 */
package cn.selmezo.android.modules.discover.activities;

import android.view.View;

import cn.selmezo.android.common.list.PlaceholderCallback;

class LoadingRetryListener implements PlaceholderCallback {
    final FindAppActivity activity;

    LoadingRetryListener(FindAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(View view) {
        // No new refresh is requested while the activity's loading flag is set.
        if (!activity.loading) {
            activity.pullListView.doPullRefreshing(true, 500);
        }
    }
}
