/*
 * Advances the banner pager one page per message and wraps to 0 after the last page: with five
 * pages, index 3 goes to 4 and 4 goes to 0. A list with one page or none is left alone.
 */
package cn.selmezo.android.modules.home.widget;

import android.os.Handler;
import android.os.Message;

class RotateHandler extends Handler {
    final HomeHeaderView header;

    RotateHandler(HomeHeaderView header) {
        this.header = header;
    }

    public void handleMessage(Message msg) {
        if (header.bannerViews.size() > 1) {
            if (header.bannerIndex <= header.bannerViews.size() - 2) {
                header.bannerIndex = header.bannerIndex + 1;
            } else {
                header.bannerIndex = 0;
            }

            header.bannerPager.setCurrentItem(header.bannerIndex);
        }
    }
}
