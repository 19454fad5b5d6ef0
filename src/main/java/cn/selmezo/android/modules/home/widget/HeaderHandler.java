/*
 * Runs on the thread that built the HomeHeaderView and turns each code HomeDataLoader sends into
 * the matching populate call, so view updates happen there and not on the loader thread; codes
 * without a case, such as 5, are ignored.
 */
package cn.selmezo.android.modules.home.widget;

import android.os.Handler;
import android.os.Message;

class HeaderHandler extends Handler {
    final HomeHeaderView header;

    HeaderHandler(HomeHeaderView header) {
        this.header = header;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                header.populateBanners();
                break;

            case 2:
                header.populateItemList();
                break;

            case 6:
                header.populateAdvancePayment();
                break;

            case 3:
                header.populateActivities();
                break;

            case 4:
                header.populateProducts();
                break;
        }
    }
}
