/*
 * Switches the chat input between text and voice on tap. When voiceButton is hidden, it is shown
 * in place of messageEdit, the keyboard is hidden, and voiceView shows a keyboard icon. Otherwise
 * the text field returns with the keyboard, and voiceView shows the voice icon again.
 */
package cn.selmezo.android.modules.project;

import android.view.View;

import cn.selmezo.android.R;

/** 语音按钮点击 */
class VoiceToggleListener implements View.OnClickListener {
	final TongBaoAppActivity activity;

	VoiceToggleListener(TongBaoAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.voiceButton.getVisibility() == View.GONE) {
			this.activity.emojiButton.setBackgroundResource(R.drawable.emoji);
			this.activity.sendView.setBackgroundResource(R.drawable.mess);
			this.activity.messageEdit.setVisibility(View.GONE);
			this.activity.voiceButton.setVisibility(View.VISIBLE);
			this.activity.messageSender.hideKeyboard(this.activity, this.activity.messageEdit);
			this.activity.voiceView.setBackgroundResource(R.drawable.chatting_setmode_keyboard_btn_normal);
		} else {
			this.activity.messageEdit.setVisibility(View.VISIBLE);
			this.activity.voiceButton.setVisibility(View.GONE);
			this.activity.voiceView.setBackgroundResource(R.drawable.voice_btn_normal);
			this.activity.messageSender.showKeyboard(this.activity, this.activity.messageEdit);
		}
	}
}
