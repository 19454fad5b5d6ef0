package cn.selmezo.android.modules.project;

import cn.selmezo.android.modules.project.util.XmppUtil;

/**
 * Sends one message to the company on the chat connection: sendStatusHandler 4368 with the text
 * when sent, 4369 when not.
 */
class SendMessageRunnable implements Runnable {

	final TongBaoActivity activity;
	private final String text;

	SendMessageRunnable(TongBaoActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		try {
			XmppUtil.sendChatMessage(XmppUtil.xmppConnection, text, activity.companyId);
			activity.sendStatusHandler.sendMessage(activity.sendStatusHandler.obtainMessage(4368, text));
		} catch (Exception e) {
			e.printStackTrace();
			activity.sendStatusHandler.sendMessage(activity.sendStatusHandler.obtainMessage(4369, text));
		}
	}
}
