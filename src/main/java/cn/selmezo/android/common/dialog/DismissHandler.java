/*
 * Cancels its LoadingDialog whenever any message arrives, so a delayed close runs through this
 * handler's looper.
 */
package cn.selmezo.android.common.dialog;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {
    final LoadingDialog dialog;

    DismissHandler(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        dialog.cancel();
    }
}
