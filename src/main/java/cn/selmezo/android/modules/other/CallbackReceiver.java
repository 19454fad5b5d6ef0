/*
 * Broadcast receiver for the main activity: an intent whose action is "callback_receiver_action"
 * posts a NoopRunnable to the activity's uiHandler, and any other action is ignored.
 */
package cn.selmezo.android.modules.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CallbackReceiver extends BroadcastReceiver {
	final MainActivity activity;
	
	CallbackReceiver(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("callback_receiver_action")) {
			activity.uiHandler.post(new NoopRunnable(this));		
		}
	}
}
