package cn.selmezo.android.modules.message.ui;

import android.os.Handler;
import android.os.Message;

import cn.selmezo.android.modules.project.entity.ChatlocalBean;

import java.util.List;

/**
 * 1: the conversations read (obj) replace the list; 0x101: the unread count (arg1) changed.
 */
class MessageHandler extends Handler {

	final MessageActivity activity;

	MessageHandler(MessageActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.chatList.clear();
			activity.chatList.addAll((List<ChatlocalBean>) msg.obj);
			activity.swipeListView.setSlideOpen(!activity.chatList.isEmpty());
			activity.adapter.notifyDataSetChanged();
			activity.listView.onPullDownRefreshComplete();
			activity.listView.updateLastUpdatedLabel();
			activity.refreshing = false;
			break;
		case 0x101:
			activity.unreadCount = msg.arg1;
			activity.adapter.notifyDataSetChanged();
			activity.loadingMore = false;
			break;
		}
	}
}
