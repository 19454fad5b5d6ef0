package cn.selmezo.android.modules.project.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The chat service's login result ("isLoginSuccess"): sets the connection flags, tells the login
 * callback on success, and unregisters itself.
 */
class LoginReceiver extends BroadcastReceiver {

	final XmppInitUtil util;

	LoginReceiver(XmppInitUtil util) {
		this.util = util;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean success = intent.getBooleanExtra("isLoginSuccess", false);
		XmppInitUtil.isConnect = success;
		XmppInitUtil.isOwnConnect = success;
		XmppInitUtil.isConnecting = false;
		if (success && util.loginCallBack != null) {
			util.loginCallBack.onLoginSuccess();
		}
		if (util.receiver != null) {
			util.mcontext.unregisterReceiver(util.receiver);
			util.receiver = null;
		}
	}
}
