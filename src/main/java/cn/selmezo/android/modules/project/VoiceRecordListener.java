/*
 * Handles a finished recording. The audio is sent through the activity, then shown as an outgoing
 * voice entry and saved to the local history. The entry carries the user's XMPP name, the current
 * time, the clip length and path, and is marked as sent. Code 4368 then goes to messageHandler,
 * which clears the input and refreshes the list.
 */
package cn.selmezo.android.modules.project;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.project.adapter.ChatAdapter;
import cn.selmezo.android.modules.project.entity.TongBaoUserBean;
import cn.selmezo.android.modules.project.util.ChatFileUtil;
import cn.selmezo.android.modules.project.util.ChatHistoryUtil;
import cn.selmezo.android.modules.project.widget.AudioFinishListener;

/**
 * 录音回调接口
 */
class VoiceRecordListener implements AudioFinishListener {
	final TongBaoAppActivity activity;

	VoiceRecordListener(TongBaoAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRecordFinished(float audioLength, String audioPath) {
		this.activity.sendMessage(audioLength, audioPath);

		String userName = AppPreferences.getXmppName();
		TongBaoUserBean userBean = new TongBaoUserBean();

		userBean.setUserName(userName);
		final String messageTime = this.activity.messageSender.getCurrentTime();
		userBean.setTime(messageTime);
		userBean.setType(ChatAdapter.TYPE_MINE);
		userBean.setMessagetype(ChatAdapter.MESSAGE_VOICE);

		userBean.setUserVoiceTime(audioLength);
		userBean.setUserVoicePath(audioPath);
		userBean.setSendState(true);
		this.activity.messageList.add(userBean);

		/** 本地缓存聊天记录：语音 */
		try {
			// A failed history write is only logged; the entry stays in messageList and the list
			// is still refreshed.
			ChatFileUtil.writeMessage(ChatHistoryUtil.buildSelfMessage(userName, messageTime, audioPath,
					ChatAdapter.MESSAGE_VOICE, audioLength),
					ChatFileUtil.historyDir + this.activity.messageSender.buildLocalFileName(this.activity.cpInfoId), true);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// 刷新聊天列表并清空输入框
		this.activity.messageHandler.sendEmptyMessage(4368);

	};
}
