package cn.selmezo.android.modules.other;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.selmezo.android.modules.project.util.Const;

/**
 * Message 1 (from ChannelIdLoader): chat channels with unread messages exist, so the red point
 * shows.
 */
class MessageHandler extends Handler {
	final MainActivity activity;

	MessageHandler(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			Const.hasNewMessage = true;
			activity.redPoint.setVisibility(View.VISIBLE);
		}
	}
}
