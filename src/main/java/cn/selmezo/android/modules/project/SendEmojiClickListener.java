package cn.selmezo.android.modules.project;

import android.view.View;

/**
 * The send button of the face panel sends the typed message.
 */
class SendEmojiClickListener implements View.OnClickListener {

	final TongBaoActivity activity;

	SendEmojiClickListener(TongBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendMessage();
	}
}
