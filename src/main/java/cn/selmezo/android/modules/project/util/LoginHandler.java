/*
 * Handles the result code that RegisterTask posts from its worker thread, on the thread that
 * created the XmppLoginManager.
 */
package cn.selmezo.android.modules.project.util;

import android.os.Handler;
import android.os.Message;

import cn.selmezo.android.common.session.AppPreferences;

class LoginHandler extends Handler {
    final XmppLoginManager manager;

    LoginHandler(XmppLoginManager xmppLoginManager) {
        super();
        manager = xmppLoginManager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Results 0 and 3 from register, and the 4 that RegisterTask sends on an exception, all
        // reach default.
        switch (msg.what) {
            // registration succeeded
            case 1:
                AppPreferences.setXmppName(manager.registerName);
                AppPreferences.setXmppPwd(manager.registerPassword);
                // startMsfService rewrites both stored values from the push token or the device
                // id.
                manager.startMsfService();
                break;
            // account already exists
            case 2:
                manager.startMsfService();
                break;
            // no answer or an error: the next resume tries again
            default:
                XmppLoginManager.initializing = false;
                break;
        }
    }
}
