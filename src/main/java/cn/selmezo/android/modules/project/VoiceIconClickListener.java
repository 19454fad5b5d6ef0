package cn.selmezo.android.modules.project;

import android.view.View;

/**
 * The voice icon switches between the text box and the hold-to-talk button.
 */
class VoiceIconClickListener implements View.OnClickListener {

	final TongBaoActivity activity;

	VoiceIconClickListener(TongBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.emojiGroup.setVisibility(View.GONE);
		if (activity.voiceButton.getVisibility() == View.VISIBLE) {
			activity.voiceButton.setVisibility(View.GONE);
			activity.inputEditText.setVisibility(View.VISIBLE);
		} else {
			activity.chatDataUtil.hideKeyboard(activity, activity.inputEditText);
			activity.inputEditText.setVisibility(View.GONE);
			activity.voiceButton.setVisibility(View.VISIBLE);
		}
	}
}
