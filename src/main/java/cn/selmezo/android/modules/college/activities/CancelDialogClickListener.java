/*
 * Negative-button handler for the login prompt built by the collect click listener; it only
 * cancels the dialog.
 */
package cn.selmezo.android.modules.college.activities;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
	final CollectClickListener parent;

	CancelDialogClickListener(CollectClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
