package cn.selmezo.android.modules.project.util;

import org.jivesoftware.smack.XMPPConnection;

/**
 * Registers the connection account on the chat host; the result (XmppUtil.registerAccount's
 * code, 4 when the host cannot be reached) goes to the handler.
 */
class LoginRunnable implements Runnable {

	final XmppInitUtil util;

	LoginRunnable(XmppInitUtil util) {
		this.util = util;
	}

	@Override
	public void run() {
		try {
			XMPPConnection connection = util.xmppConnectionManager.getConnection();
			connection.connect();
			util.mHandler.sendEmptyMessage(XmppUtil.registerAccount(connection, util.account, util.password));
		} catch (Exception e) {
			e.printStackTrace();
			util.mHandler.sendEmptyMessage(4);
		}
	}
}
