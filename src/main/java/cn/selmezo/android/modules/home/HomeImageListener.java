/*
 * Activity callback that loads the delivered image path into the fragment's backIcon through
 * loadImage; the name argument is not used.
 */
package cn.selmezo.android.modules.home;

import cn.selmezo.android.modules.other.PairCallback;

class HomeImageListener implements PairCallback {
    final HomeFragment fragment;

    HomeImageListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void deliver(String path, String name) {
        fragment.loadImage(path, fragment.backIcon);
    }
}
