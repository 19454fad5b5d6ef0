/*
 * Back listener registered by the fragment; on back it makes the pull-to-refresh list reload.
 */
package cn.selmezo.android.modules.home;

import cn.selmezo.android.modules.base.BackListener;

class HomeReloadListener implements BackListener {
    final HomeFragment fragment;

    HomeReloadListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBack() {
        fragment.homeContent.reload();
    }
}
