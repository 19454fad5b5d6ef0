package cn.selmezo.android.modules.project;

import android.view.View;

import cn.selmezo.android.R;

/**
 * Back from the chat: the keyboard goes away and the screen closes.
 */
class TongBaoBackListener implements View.OnClickListener {

	final TongBaoActivity activity;

	TongBaoBackListener(TongBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.chatDataUtil.hideKeyboard(activity, activity.inputEditText);
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
