package cn.selmezo.android.modules.project;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the phone box asks for the call.
 */
class PhoneKeyListener implements View.OnKeyListener {

	final TongBaoActivity activity;

	PhoneKeyListener(TongBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				activity.callPhone();
			}
			return true;
		}
		return false;
	}
}
