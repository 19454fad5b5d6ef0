package cn.selmezo.android.modules.project;

import cn.selmezo.android.modules.project.entity.ChatMessageInfo;
import cn.selmezo.android.modules.project.util.ChatData2XmlUtil;
import cn.selmezo.android.modules.project.util.XmppConnectionManager;
import cn.selmezo.android.modules.project.util.XmppInitUtil;
import cn.selmezo.android.modules.project.util.XmppUtil;

/**
 * Opens the conversation with the company on the shared chat connection: the contact comes from
 * the stored record (or the project), the company is told who is asking about which project
 * (a headline to the chat admin). sendStatusHandler: 4353 connected, 4354 failed.
 */
class ConnectRunnable implements Runnable {

	final TongBaoActivity activity;

	ConnectRunnable(TongBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			XmppUtil.xmppConnection = XmppConnectionManager.getInstance().getConnection();
			if (activity.contactInfo != null) {
				activity.currentContact = activity.contactInfo;
			} else {
				ChatMessageInfo contact = new ChatMessageInfo();
				contact.setChannelId(activity.companyId);
				contact.setIdCt(activity.userCtId);
				contact.setName(activity.projectName);
				activity.currentContact = contact;
			}
			activity.channelId = activity.currentContact.getChannelId();
			XmppUtil.sendHeadlineMessage(XmppUtil.xmppConnection, ChatData2XmlUtil.buildChatInfoJson(activity.userCtId,
					activity.companyId, activity.url, "login", activity.projectId, activity.projectName), XmppInitUtil.MSG_TO);
			activity.sendStatusHandler.sendEmptyMessage(4353);
		} catch (Exception e) {
			e.printStackTrace();
			activity.sendStatusHandler.sendEmptyMessage(4354);
		}
	}
}
