package cn.selmezo.android.modules.project;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.selmezo.android.modules.project.adapter.ChatAdapter;
import cn.selmezo.android.modules.project.entity.TongBaoUserBean;

/**
 * A message from the company ("msg", sender "line") joins the conversation.
 */
public class NewMessageReceiver extends BroadcastReceiver {

	final TongBaoActivity activity;

	NewMessageReceiver(TongBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String msg = intent.getStringExtra("msg");
		if (msg == null) {
			return;
		}
		TongBaoUserBean bean = new TongBaoUserBean();
		bean.setType(ChatAdapter.TYPE_OTHER);
		bean.setMessagetype(ChatAdapter.MESSAGE_TEXT);
		bean.setUserName(intent.getStringExtra("line"));
		bean.setUserHeadIcon(activity.userIcon);
		bean.setTime(activity.chatDataUtil.getCurrentTime());
		bean.setUserContent(msg);
		bean.setSendState(true);
		activity.chatMessages.add(bean);
		activity.uiHandler.post(activity.refreshTask);
	}
}
