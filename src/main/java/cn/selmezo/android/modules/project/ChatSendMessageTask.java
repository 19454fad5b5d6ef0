/*
 * Sends a text chat message over the shared XMPP connection to cpInfoId, then records it locally.
 * A TongBaoUserBean marked as sent by the local user is added to messageList, a record is appended
 * to the history file, and messageHandler gets what 4368. If the XMPP send throws, nothing is
 * recorded and the handler gets what 4352 instead.
 */
package cn.selmezo.android.modules.project;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.project.adapter.ChatAdapter;
import cn.selmezo.android.modules.project.entity.TongBaoUserBean;
import cn.selmezo.android.modules.project.util.ChatFileUtil;
import cn.selmezo.android.modules.project.util.ChatHistoryUtil;
import cn.selmezo.android.modules.project.util.XmppRegistration;

import org.jivesoftware.smack.XMPPException;

class ChatSendMessageTask implements Runnable {

	final TongBaoAppActivity activity;
	private final String text;

	ChatSendMessageTask(TongBaoAppActivity activity, final String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		try {
			String name = AppPreferences.getXmppName();
			XmppRegistration.sendChatMessage(
					XmppRegistration.sharedConnection, text, activity.cpInfoId);

			TongBaoUserBean bean = new TongBaoUserBean();
			bean.setUserName(name);
			bean.setUserContent(text);
			String time = activity.messageSender.getCurrentTime();
			bean.setTime(time);
			bean.setSendState(true);
			bean.setType(ChatAdapter.TYPE_MINE);
			bean.setMessagetype(ChatAdapter.MESSAGE_TEXT);
			activity.messageList.add(bean);

			// A failure writing the history file is only logged: the bean is already in the list,
			// and the 4368 refresh still goes out.
			try {
				ChatFileUtil.appendFile(
						ChatHistoryUtil.buildSelfMessage(name, time, text,
								ChatAdapter.MESSAGE_TEXT, 0.0f),
						ChatFileUtil.historyDir
								+ activity.messageSender
										.buildLocalFileName(activity.cpInfoId),
						true);
				// The last sent time and text are kept in userName and userId respectively.
				activity.userName = time;
				activity.userId = text;
			} catch (Exception e) {
				e.printStackTrace();
			}
			activity.messageHandler.sendEmptyMessage(4368);
		} catch (XMPPException e) {
			e.printStackTrace();
			activity.messageHandler.sendEmptyMessage(4352);
		}
	}
}
