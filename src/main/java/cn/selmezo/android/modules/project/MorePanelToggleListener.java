/*
 * Toggles the extra-options panel messListView under the chat input, always hiding the emoji group
 * first. Opening the panel resets the emoji and voice button icons, hides the keyboard and shows a
 * keyboard icon on sendView. Closing it brings the keyboard back and restores the send icon.
 */
package cn.selmezo.android.modules.project;

import android.annotation.SuppressLint;
import android.view.View;

import cn.selmezo.android.R;

/** 更多按钮点击 */
class MorePanelToggleListener implements View.OnClickListener {
	final TongBaoAppActivity activity;

	MorePanelToggleListener(TongBaoAppActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		this.activity.emojiGroup.setVisibility(View.GONE);
		if (this.activity.messListView.getVisibility() == View.GONE) {
			this.activity.emojiButton.setBackgroundResource(R.drawable.emoji);
			this.activity.voiceView.setBackgroundResource(R.drawable.voice_btn_normal);
			this.activity.messListView.setVisibility(View.VISIBLE);
			this.activity.messageSender.hideKeyboard(this.activity, this.activity.messageEdit);
			this.activity.sendView.setBackgroundResource(R.drawable.chatting_setmode_keyboard_btn_normal);

		} else {
			this.activity.messListView.setVisibility(View.GONE);
			this.activity.messageSender.showKeyboard(this.activity, this.activity.messageEdit);
			this.activity.sendView.setBackgroundResource(R.drawable.mess);
		}
	}
}
