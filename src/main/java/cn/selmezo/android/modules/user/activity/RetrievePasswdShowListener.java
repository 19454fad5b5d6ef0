/*
 * Starts the loading animation each time the loading dialog appears.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.DialogInterface;

class RetrievePasswdShowListener implements DialogInterface.OnShowListener {
	final RetrievePasswdActivity	activity;

	RetrievePasswdShowListener(RetrievePasswdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		// Reset first so that each showing starts the animation from the beginning.
		activity.loadingAnimation.reset();
		activity.loadingAnimation.start();
	}
}
