/*
 * Sends the prebuilt message as a headline over XmppRegistration.sharedConnection to the bean's
 * channel id. MessageSwipeActionListener runs it on its own thread during a delete.
 */
package cn.selmezo.android.modules.user.activity;

import cn.selmezo.android.modules.project.entity.ChatlocalBean;
import cn.selmezo.android.modules.project.util.XmppRegistration;

import org.jivesoftware.smack.XMPPException;

class SendLogoutRunnable implements Runnable {
	private final String message;
	private final ChatlocalBean bean;
	final MessageSwipeActionListener outer;
	SendLogoutRunnable(MessageSwipeActionListener outer,String message,ChatlocalBean bean){
		this.outer=outer;
		this.message=message;
		this.bean=bean;
	}
	@Override
	public void run() {
		try {
			XmppRegistration.sendHeadlineMessage(
					XmppRegistration.sharedConnection, message, bean.getChannel_id());
		} catch (XMPPException e) {
			e.printStackTrace();
		}
	}
}
