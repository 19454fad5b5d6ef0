/*
 * Negative-button handler of the delete-collection dialog. It dismisses the dialog and leaves the
 * collection untouched.
 */
package cn.selmezo.android.modules.user.upload;

import android.content.DialogInterface;

class CollectDeleteCancelListener implements DialogInterface.OnClickListener {
	final CollectItemLongClickListener longClickListener;

	CollectDeleteCancelListener(CollectItemLongClickListener longClickListener) {
		this.longClickListener = longClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// cancel() closes the dialog and runs any cancel listener the dialog has.
		dialog.cancel();
	}
}
