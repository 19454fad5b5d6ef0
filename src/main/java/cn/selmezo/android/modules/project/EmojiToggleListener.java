/*
 * Click handler that toggles the emoji panel, always hiding the message list first. Opening resets
 * the voice and message buttons, switches the emoji button to a keyboard icon and hides the soft
 * keyboard on messageEdit; closing restores the emoji icon and shows the keyboard again.
 */
package cn.selmezo.android.modules.project;

import android.view.View;

import cn.selmezo.android.R;

class EmojiToggleListener implements View.OnClickListener {

	final TongBaoAppActivity activity;

	EmojiToggleListener(TongBaoAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.messListView.setVisibility(View.GONE);
		if (activity.emojiGroup.getVisibility() == View.GONE) {
			activity.voiceView.setBackgroundResource(R.drawable.voice_btn_normal);
			activity.sendView.setBackgroundResource(R.drawable.mess);
			activity.emojiGroup.setVisibility(View.VISIBLE);
			activity.emojiButton
					.setBackgroundResource(R.drawable.chatting_setmode_keyboard_btn_normal);
			activity.messageSender.hideKeyboard(activity, activity.messageEdit);
		} else {
			activity.emojiGroup.setVisibility(View.GONE);
			activity.emojiButton.setBackgroundResource(R.drawable.emoji);
			activity.messageSender.showKeyboard(activity, activity.messageEdit);
		}
	}
}
