package cn.selmezo.android.modules.message.ui;

import cn.selmezo.android.modules.project.util.Const;

import java.util.ArrayList;

/**
 * Counts the conversations with unread messages (their channel ids are in Const.channel_id) and
 * hands the count to the handler as what 0x101.
 */
class MessageLoadRunnable implements Runnable {

	final MessageActivity activity;

	MessageLoadRunnable(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadingMore = true;
		int unread = 0;
		for (String channel : new ArrayList<String>(Const.channel_id)) {
			if (activity.hasChannel(channel)) {
				unread++;
			}
		}
		if (activity.handler != null) {
			activity.handler.sendMessage(activity.handler.obtainMessage(0x101, unread, 0));
		}
	}
}
