/*
 * Forwards the pull-to-refresh list's state changes to the home fragment's header methods: reset,
 * pull progress as arrow rotation, ready and cancel hints, and the loading spin. On refresh
 * completion it hides the header content directly rather than calling a fragment method.
 */
package cn.selmezo.android.modules.home;

import android.view.View;

import cn.selmezo.android.common.widget.pullrefreshview.OnPullStateListener;

class HeaderStateListener implements OnPullStateListener {
    final HomeFragment fragment;

    HeaderStateListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullReset() {
        fragment.resetHeader();
    }

    @Override
    public void onPullProgress(float progress) {
        fragment.setHeaderRotation(progress);
    }

    @Override
    public void onReadyToRefresh() {
        fragment.prepareHeaderRelease();
    }

    @Override
    public void onPullCancel() {
        fragment.showHeaderNormal();
    }

    @Override
    public void onRefreshing() {
        fragment.startHeaderLoading();
    }

    @Override
    public void onRefreshComplete() {
        fragment.headerContent.setVisibility(View.INVISIBLE);
    }
}
