/*
 * Item-click callback for the collected-projects fragment that starts a pull refresh unless a load
 * is already running.
 */
package cn.selmezo.android.modules.user.upload;

import android.view.View;

import cn.selmezo.android.common.list.PlaceholderCallback;

class CollectClickListener implements PlaceholderCallback {
    final MyCollectProjectFragment fragment;

    CollectClickListener(MyCollectProjectFragment targetFragment) {
        fragment = targetFragment;
    }

    @Override
    public void onItemClicked(View view) {
        // The loading check keeps a second fetch from starting while one is still in progress.
        if (!fragment.loading)
            fragment.refreshListView.doPullRefreshing(true, 500L);
    }
}
