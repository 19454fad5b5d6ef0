/*
 * Dialog dismiss callback that cancels and resets loadingAnimation, so the animation also stops
 * when the dialog closes without a cancel.
 */
package cn.selmezo.android.modules.project;

import android.content.DialogInterface;

class SetPasswdDismissListener implements DialogInterface.OnDismissListener {

	final SetPasswdActivity activity;

	SetPasswdDismissListener(SetPasswdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.loadingAnimation.cancel();
		activity.loadingAnimation.reset();
	}
}
