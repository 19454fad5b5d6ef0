/*
 * Builds a logout payload with a null project id and name and hands it to a new thread running
 * LogoutSendTask, but only while logoutSent is false.
 */
package cn.selmezo.android.modules.project;

import cn.selmezo.android.modules.project.util.ProjectJsonBuilder;

class LogoutTask implements Runnable {

	final TongBaoAppActivity activity;

	LogoutTask(TongBaoAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.logoutSent) {
			String content = ProjectJsonBuilder.buildProjectParams(
					activity.ctId, activity.cpInfoId, activity.url, "logout",
					null, null);
			new Thread(new LogoutSendTask(this, content)).start();
		}
	}
}
