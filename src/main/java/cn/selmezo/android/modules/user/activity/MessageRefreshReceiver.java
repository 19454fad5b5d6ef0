/*
 * On each broadcast it receives, empties channelList and reloads conversations through the
 * activity's startLoadThread.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MessageRefreshReceiver extends BroadcastReceiver {
	final MyMessageActivity activity;
	MessageRefreshReceiver(MyMessageActivity activity){this.activity=activity;}
	@Override
	public void onReceive(Context context, Intent intent) {
		// Emptied first so that a load which appends, like LoadMessagesRunnable, does not repeat
		// existing rows.
		if (activity.channelList != null) {
			activity.channelList.clear();
		}
		activity.startLoadThread();
	}
}
