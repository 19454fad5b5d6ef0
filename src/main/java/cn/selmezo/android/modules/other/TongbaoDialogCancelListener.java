/*
 * Negative button of the Tongbao network-error dialog: closes the dialog, then finishes the
 * activity with the push-right transition.
 */
package cn.selmezo.android.modules.other;

import android.content.DialogInterface;

import cn.selmezo.android.R;

class TongbaoDialogCancelListener implements DialogInterface.OnClickListener {
	
	final TongbaoErrorDialogRunnable owner;
	TongbaoDialogCancelListener(final TongbaoErrorDialogRunnable owner) { this.owner = owner; }
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		owner.activity.finish();
		owner.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
}
