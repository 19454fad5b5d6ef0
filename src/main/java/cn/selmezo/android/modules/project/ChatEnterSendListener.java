/*
 * Key listener that sends the typed chat text through the activity's sendChatText on an Enter
 * key-down (key code 66, action 0), consuming only that event.
 */
package cn.selmezo.android.modules.project;

import android.view.KeyEvent;
import android.view.View;

class ChatEnterSendListener implements View.OnKeyListener {

	final TongBaoAppActivity activity;

	ChatEnterSendListener(TongBaoAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		if (keyCode == 66 && event.getAction() == 0) {
			activity.sendChatText();
			return true;
		}
		return false;
	}
}
