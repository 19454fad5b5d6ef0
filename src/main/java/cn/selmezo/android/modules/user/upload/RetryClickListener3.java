/*
 * Restarts the audit list load when the placeholder is tapped, ignoring taps while a load is
 * already running, by triggering the same pull refresh used on entry.
 */
package cn.selmezo.android.modules.user.upload;

import android.view.View;

import cn.selmezo.android.common.list.PlaceholderCallback;

/**
 * 点击placeholder时重新加载
 *
 */
class RetryClickListener3 implements PlaceholderCallback {
    final MyAuditProjectFragment fragment;

    RetryClickListener3(MyAuditProjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(View view) {
        if (!this.fragment.loading) {
            this.fragment.refreshListView.doPullRefreshing(true, 500);
        }

    }
}
