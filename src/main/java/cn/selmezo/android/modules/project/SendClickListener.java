package cn.selmezo.android.modules.project;

import android.view.View;

/**
 * Sends the typed message.
 */
class SendClickListener implements View.OnClickListener {

	final TongBaoActivity activity;

	SendClickListener(TongBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendMessage();
	}
}
