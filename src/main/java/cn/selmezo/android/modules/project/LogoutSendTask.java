/*
 * Sends LogoutTask's prebuilt logout payload as a headline to the activity's cpInfoId, then calls
 * startPolling. On an XMPP failure it only logs, and polling is not started.
 */
package cn.selmezo.android.modules.project;

import cn.selmezo.android.modules.project.util.XmppRegistration;

import org.jivesoftware.smack.XMPPException;

class LogoutSendTask implements Runnable {

	final LogoutTask task;
	private final String message;

	LogoutSendTask(LogoutTask task, String message) {
		this.task = task;
		this.message = message;
	}

	@Override
	public void run() {
		try {
			XmppRegistration.sendHeadlineMessage(
					XmppRegistration.sharedConnection, message, task.activity.cpInfoId);
			task.activity.startPolling();
		} catch (XMPPException e) {
			e.printStackTrace();
		}
	}
}
