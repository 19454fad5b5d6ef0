package cn.selmezo.android.modules.message.ui;

import android.view.View;

import cn.selmezo.android.R;

class MessageBackListener implements View.OnClickListener {

	final MessageActivity activity;

	MessageBackListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
