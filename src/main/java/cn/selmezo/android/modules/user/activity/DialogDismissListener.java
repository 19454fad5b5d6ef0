/*
 * Register dialog callback that dismisses the dialog it was built with when that dialog reports
 * its back action.
 */
package cn.selmezo.android.modules.user.activity;

import cn.selmezo.android.modules.other.dialog.RegisterDialog;
import cn.selmezo.android.modules.other.dialog.RegisterDialogCallback;

class DialogDismissListener implements RegisterDialogCallback {
	final RegisterActivity	activity;
	private final RegisterDialog	dialog;

	DialogDismissListener(RegisterActivity activity, RegisterDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onBack() {
		this.dialog.dismiss();
	}
}
