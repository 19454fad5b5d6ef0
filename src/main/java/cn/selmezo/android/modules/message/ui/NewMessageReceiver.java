package cn.selmezo.android.modules.message.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A new chat message arrived: the conversations are read again.
 */
class NewMessageReceiver extends BroadcastReceiver {

	final MessageActivity activity;

	NewMessageReceiver(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.startWorker();
		if (activity.headerView != null) {
			activity.headerView.refresh();
		}
	}
}
