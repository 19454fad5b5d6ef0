/*
 * Closes the chat screen on tap, plays the slide-right exit animation and hides the soft keyboard
 * that was open for the message field.
 */
package cn.selmezo.android.modules.project;

import android.view.View;

import cn.selmezo.android.R;

/** 返回事件 */
class BackClickListener implements View.OnClickListener {

	final TongBaoAppActivity activity;

	BackClickListener(TongBaoAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		this.activity.messageSender.hideKeyboard(this.activity, this.activity.messageEdit);
	}
}
