package cn.selmezo.android.modules.user.activity;

import android.content.DialogInterface;

class PhoneQuickPassWordSetCancelListener implements DialogInterface.OnCancelListener {

	final PhoneQuickPassWordSetActivity activity;

	PhoneQuickPassWordSetCancelListener(PhoneQuickPassWordSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.loadingAnimation.cancel();
		activity.loadingAnimation.reset();
	}
}
