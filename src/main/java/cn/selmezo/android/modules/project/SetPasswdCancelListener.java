/*
 * Dialog cancel callback that stops the activity's loadingAnimation and resets it to its initial
 * state, undoing SetPasswdShowListener's start.
 */
package cn.selmezo.android.modules.project;

import android.content.DialogInterface;

class SetPasswdCancelListener implements DialogInterface.OnCancelListener {

	final SetPasswdActivity activity;

	SetPasswdCancelListener(SetPasswdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.loadingAnimation.cancel();
		activity.loadingAnimation.reset();
	}
}
