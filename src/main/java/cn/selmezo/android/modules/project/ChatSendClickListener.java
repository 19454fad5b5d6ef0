/*
 * Click handler that calls the activity's onCallClick, the same action ChatEnterKeyListener runs
 * on an Enter key-down.
 */
package cn.selmezo.android.modules.project;

import android.view.View;

class ChatSendClickListener implements View.OnClickListener {

	final TongBaoAppActivity activity;

	ChatSendClickListener(TongBaoAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onCallClick();
	}
}
