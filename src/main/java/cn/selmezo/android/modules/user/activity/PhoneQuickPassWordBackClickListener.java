package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.R;

class PhoneQuickPassWordBackClickListener implements View.OnClickListener {

	final PhoneQuickPassWordActivity activity;

	PhoneQuickPassWordBackClickListener(PhoneQuickPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pendingFlag = false;
		activity.finish();
		activity.overridePendingTransition(R.anim.h_out1, R.anim.h_out2);
	}
}
