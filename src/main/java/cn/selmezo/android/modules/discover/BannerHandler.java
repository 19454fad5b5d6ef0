/*
 * Moves the discover banner forward one page for each message it receives, wrapping from the last
 * page back to 0. With one page or none it does nothing.
 */
package cn.selmezo.android.modules.discover;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {

    private final DiscoverFragment fragment;

    BannerHandler(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.bannerItems.size() <= 1) {
            return;
        }

        // With five pages (three banners plus two padding copies), position 3 becomes 4 and
        // position 4 wraps to 0.
        if (fragment.currentBannerPosition <= fragment.bannerItems.size() - 2) {
            fragment.currentBannerPosition++;
        } else {
            fragment.currentBannerPosition = 0;
        }
        fragment.topBannerPager.setCurrentItem(fragment.currentBannerPosition);
    }

}
