/*
 * Placeholder tap handler that triggers the list's pull refresh with the same arguments the
 * fragment uses at startup, unless a load is already marked as running.
 */
package cn.selmezo.android.modules.home;

import android.view.View;

import cn.selmezo.android.common.list.PlaceholderCallback;

class HomeRetryClickListener implements PlaceholderCallback {
    final HomeFragment fragment;

    HomeRetryClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(View view) {
        if (!fragment.isLoading) {
            fragment.homeContent.doPullRefreshing(true, 500L);
        }
    }
}
