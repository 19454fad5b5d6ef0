/*
 * Click handler that collapses both the emoji panel and the message list and puts the emoji,
 * message and voice buttons back on their default backgrounds, undoing EmojiToggleListener's open
 * state.
 */
package cn.selmezo.android.modules.project;

import android.view.View;

import cn.selmezo.android.R;

class ChatPanelHideListener implements View.OnClickListener {

	final TongBaoAppActivity activity;

	ChatPanelHideListener(TongBaoAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.emojiGroup.setVisibility(View.GONE);
		activity.messListView.setVisibility(View.GONE);
		activity.emojiButton.setBackgroundResource(R.drawable.emoji);
		activity.sendView.setBackgroundResource(R.drawable.mess);
		activity.voiceView.setBackgroundResource(R.drawable.voice_btn_normal);
	}
}
