/*
 * Stops the loading animation when the loading dialog is cancelled, pairing with the show listener
 * that starts it.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.DialogInterface;

class RetrievePasswdCancelListener implements DialogInterface.OnCancelListener {
	final RetrievePasswdActivity	activity;

	RetrievePasswdCancelListener(RetrievePasswdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.loadingAnimation.cancel();
	}
}
