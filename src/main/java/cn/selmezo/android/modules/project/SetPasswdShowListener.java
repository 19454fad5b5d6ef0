/*
 * Dialog show callback that resets and then starts loadingAnimation, so each showing replays it
 * from the beginning.
 */
package cn.selmezo.android.modules.project;

import android.content.DialogInterface;

class SetPasswdShowListener implements DialogInterface.OnShowListener {

	final SetPasswdActivity activity;

	SetPasswdShowListener(SetPasswdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		activity.loadingAnimation.reset();
		activity.loadingAnimation.start();
	}
}
