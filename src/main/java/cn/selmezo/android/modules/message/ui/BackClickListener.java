package cn.selmezo.android.modules.message.ui;

import android.view.View;

import cn.selmezo.android.R;

class BackClickListener implements View.OnClickListener {

	final ActivityMsgActivity activity;

	BackClickListener(ActivityMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
