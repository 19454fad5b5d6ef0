/*
 * Key listener that calls the activity's onCallClick on an Enter key-down (key code 66, action 0),
 * consuming only that event so other keys pass through.
 */
package cn.selmezo.android.modules.project;

import android.view.KeyEvent;
import android.view.View;

class ChatEnterKeyListener implements View.OnKeyListener {

	final TongBaoAppActivity activity;

	ChatEnterKeyListener(TongBaoAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		if (keyCode == 66 && event.getAction() == 0) {
			activity.onCallClick();
			return true;
		}
		return false;
	}
}
