/*
 * Lets a tap on the list's placeholder item start a refresh of refreshListView. The refresh starts
 * only while owner.loadStarted is false, so a tap during a marked load does nothing.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.common.list.PlaceholderCallback;

class ClaimProjectFooterListener implements PlaceholderCallback {
    final ClaimProjectActivity owner;

    ClaimProjectFooterListener(ClaimProjectActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClicked(View view) {
        if (!this.owner.loadStarted) {
            this.owner.refreshListView.doPullRefreshing(true, 500L);
        }
    }
}
