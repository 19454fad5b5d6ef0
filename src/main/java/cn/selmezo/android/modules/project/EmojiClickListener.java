package cn.selmezo.android.modules.project;

import android.view.View;

/**
 * The face icon opens or closes the face panel (the keyboard goes away while it shows).
 */
class EmojiClickListener implements View.OnClickListener {

	final TongBaoActivity activity;

	EmojiClickListener(TongBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.voiceButton.setVisibility(View.GONE);
		activity.inputEditText.setVisibility(View.VISIBLE);
		if (activity.emojiGroup.getVisibility() == View.VISIBLE) {
			activity.emojiGroup.setVisibility(View.GONE);
		} else {
			activity.chatDataUtil.hideKeyboard(activity, activity.inputEditText);
			activity.emojiGroup.setVisibility(View.VISIBLE);
		}
	}
}
