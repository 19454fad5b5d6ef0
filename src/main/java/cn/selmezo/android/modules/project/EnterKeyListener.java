package cn.selmezo.android.modules.project;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the text box sends the message.
 */
class EnterKeyListener implements View.OnKeyListener {

	final TongBaoActivity activity;

	EnterKeyListener(TongBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				activity.sendMessage();
			}
			return true;
		}
		return false;
	}
}
