package cn.selmezo.android.modules.project;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * A new message: the red points on the menu button and in the menu show.
 */
class MessageReceiver extends BroadcastReceiver {

	final ProjectAskActivity activity;

	MessageReceiver(ProjectAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.messageIcon.setVisibility(View.VISIBLE);
		if (activity.popupMessageIcon != null) {
			activity.popupMessageIcon.setVisibility(View.VISIBLE);
		}
	}
}
