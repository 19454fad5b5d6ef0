package cn.selmezo.android.modules.user.activity;

import android.content.DialogInterface;

class PhoneQuickPassWordSetShowListener implements DialogInterface.OnShowListener {

	final PhoneQuickPassWordSetActivity activity;

	PhoneQuickPassWordSetShowListener(PhoneQuickPassWordSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		activity.loadingAnimation.reset();
		activity.loadingAnimation.start();
	}
}
