/*
 * Reacts to the login result broadcast by setting the shared static login flags and calling the
 * manager's callback on success. It then unregisters itself, so each manager handles a single
 * result.
 */
package cn.selmezo.android.modules.project.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginSuccessReceiver extends BroadcastReceiver {


    final XmppLoginManager manager;

    LoginSuccessReceiver(XmppLoginManager xmppLoginManager) {
        super();
        manager = xmppLoginManager;
    }

    @Override
    public void onReceive(Context context, Intent i) {
        if (i.getAction().equals("cn.selmezo.android.is_login_success")) {
            // A missing extra counts as failure, so initializing is still cleared and a later
            // SmackManager.init can retry.
            boolean isXmppServiceConnected = i.getBooleanExtra("isLoginSuccess", false);
            if (isXmppServiceConnected) {
                XmppLoginManager.loggedIn = true;
                XmppLoginManager.loginSuccess = true;
                XmppLoginManager.initializing = false;

                if (manager.loginCallback != null) {
                    manager.loginCallback.onLoginSuccess();
                }
            } else {
                XmppLoginManager.loggedIn = false;
                XmppLoginManager.loginSuccess = false;
                XmppLoginManager.initializing = false;
            }
        }
        // Nulling the field lets closeService skip a second unregister.
        if (manager.loginReceiver != null) {
            manager.context.unregisterReceiver(manager.loginReceiver);
            manager.loginReceiver = null;
        }
    }
}
