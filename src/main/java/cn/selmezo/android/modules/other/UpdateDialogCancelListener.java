/*
 * Dialog button listener that cancels the main activity's update dialog, doing nothing when that
 * field is null.
 */
package cn.selmezo.android.modules.other;

import android.content.DialogInterface;

class UpdateDialogCancelListener implements DialogInterface.OnClickListener {

	final MainActivity activity;
	
	UpdateDialogCancelListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.updateDialog != null) {
			activity.updateDialog.cancel();
		}
	}
}
