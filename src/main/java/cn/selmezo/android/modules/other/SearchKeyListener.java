/*
 * Dialog key listener that consumes the search key by returning true for it; every other key
 * returns false and is handled normally.
 */
package cn.selmezo.android.modules.other;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchKeyListener implements DialogInterface.OnKeyListener {

	final MainActivity activity;
	
	SearchKeyListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		return KeyEvent.KEYCODE_SEARCH == keyCode;
    }
}
