/*
 * Sends content as a headline message to cpInfoId over the shared XMPP connection; nothing is
 * stored locally, and a failure is only logged with no handler message.
 */
package cn.selmezo.android.modules.project;

import cn.selmezo.android.modules.project.util.XmppRegistration;

import org.jivesoftware.smack.XMPPException;

class ChatSendTextTask implements Runnable {

	final TongBaoAppActivity activity;
	private final String content;

	ChatSendTextTask(TongBaoAppActivity activity, final String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void run() {
		try {
			XmppRegistration.sendHeadlineMessage(
					XmppRegistration.sharedConnection, content, activity.cpInfoId);
		} catch (XMPPException e) {
			e.printStackTrace();
		}
	}
}
