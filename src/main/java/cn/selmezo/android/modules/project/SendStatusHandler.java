package cn.selmezo.android.modules.project;

import android.os.Handler;
import android.os.Message;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.project.adapter.ChatAdapter;
import cn.selmezo.android.modules.project.entity.TongBaoUserBean;
import cn.selmezo.android.modules.project.util.ChatData2JsonUtil;
import cn.selmezo.android.modules.project.util.ChatFileUtil;
import cn.selmezo.android.modules.user.utils.ToastUtil;

/**
 * 4352: nothing to send or no connection; 4353: connected (the loading dialog goes); 4354: could
 * not connect; 4368: a message went out (shown, stored in the history, the box cleared); 4369: it
 * did not.
 */
class SendStatusHandler extends Handler {

	final TongBaoActivity activity;

	SendStatusHandler(TongBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 4352:
			if (activity.inputEditText.getText().toString().equals("")) {
				ToastUtil.showToast(activity, "请输入消息内容");
			} else {
				ToastUtil.showToast(activity, "会话连接已断开，请给他留言");
			}
			break;
		case 4353:
			activity.loadingDialog.cancel();
			break;
		case 4354:
			activity.loadingDialog.cancel();
			ToastUtil.showError(activity, "连接失败，请稍后再试");
			break;
		case 4368:
			String text = String.valueOf(msg.obj);
			String name = AppPreferences.getXmppName();
			String time = activity.chatDataUtil.getCurrentTime();
			TongBaoUserBean bean = new TongBaoUserBean();
			bean.setType(ChatAdapter.TYPE_MINE);
			bean.setMessagetype(ChatAdapter.MESSAGE_TEXT);
			bean.setUserName(name);
			bean.setTime(time);
			bean.setUserContent(text);
			bean.setSendState(true);
			activity.chatMessages.add(bean);
			ChatFileUtil.write(ChatData2JsonUtil.buildGuestMessageJson(name, time, text, ChatAdapter.MESSAGE_TEXT, 0),
					ChatFileUtil.historyDir + activity.chatDataUtil.getChatFileName(activity.companyId), true);
			activity.inputEditText.setText("");
			activity.uiHandler.post(activity.refreshTask);
			break;
		case 4369:
			ToastUtil.showError(activity, "发送失败，请重试");
			break;
		}
	}
}
