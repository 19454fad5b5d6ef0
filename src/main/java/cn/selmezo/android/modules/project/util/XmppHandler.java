package cn.selmezo.android.modules.project.util;

import android.os.Handler;
import android.os.Message;

import cn.selmezo.android.common.session.AppPreferences;

/**
 * 1: the account was registered (stored, then the chat service starts); 2: it already existed
 * (the service starts); else the connection stays down.
 */
class XmppHandler extends Handler {

	final XmppInitUtil util;

	XmppHandler(XmppInitUtil util) {
		this.util = util;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			AppPreferences.setXmppName(util.account);
			AppPreferences.setXmppPwd(util.password);
			util.startMsfService();
			break;
		case 2:
			util.startMsfService();
			break;
		default:
			XmppInitUtil.isConnecting = false;
			break;
		}
	}
}
