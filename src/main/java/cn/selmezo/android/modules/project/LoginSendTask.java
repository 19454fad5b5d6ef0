/*
 * Builds a login payload from the activity's ctId, cpInfoId, url and project id and name, and
 * sends it as a headline message to cpInfoId.
 */
package cn.selmezo.android.modules.project;

import cn.selmezo.android.modules.project.util.ProjectJsonBuilder;
import cn.selmezo.android.modules.project.util.XmppRegistration;

import org.jivesoftware.smack.XMPPException;

class LoginSendTask implements Runnable {

	final TongBaoAppActivity activity;

	LoginSendTask(TongBaoAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			String content = ProjectJsonBuilder.buildProjectParams(
					activity.ctId, activity.cpInfoId, activity.url, "login",
					activity.projectId, activity.projectName);
			XmppRegistration.sendHeadlineMessage(
					XmppRegistration.sharedConnection, content, activity.cpInfoId);
			// Polling is scheduled five seconds later only after a successful send; if the send
			// throws, pollTask is never posted.
			activity.pollHandler.postDelayed(activity.pollTask, 5000L);
		} catch (XMPPException e) {
			e.printStackTrace();
		}
	}
}
