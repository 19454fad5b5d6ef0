package cn.selmezo.android.modules.user.activity;

import android.content.DialogInterface;

class PhoneQuickPassWordSetDismissListener implements DialogInterface.OnDismissListener {

	final PhoneQuickPassWordSetActivity activity;

	PhoneQuickPassWordSetDismissListener(PhoneQuickPassWordSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.loadingAnimation.cancel();
		activity.loadingAnimation.reset();
	}
}
