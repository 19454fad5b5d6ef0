/*
 * Click handler that sends the typed chat text via the activity's sendChatText, the same path
 * Enter takes in ChatEnterSendListener.
 */
package cn.selmezo.android.modules.project;

import android.view.View;

class ChatSendButtonListener implements View.OnClickListener {

	final TongBaoAppActivity activity;

	ChatSendButtonListener(TongBaoAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.sendChatText();
	}
}
