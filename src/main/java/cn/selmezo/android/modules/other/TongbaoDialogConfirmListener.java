/*
 * Positive button of the Tongbao network-error dialog: closes the dialog, raises a static flag on
 * ProjectDetailActivity, and finishes the activity.
 */
package cn.selmezo.android.modules.other;

import android.content.DialogInterface;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.project.ProjectDetailActivity;

class TongbaoDialogConfirmListener implements DialogInterface.OnClickListener {
	
	final TongbaoErrorDialogRunnable owner;
	TongbaoDialogConfirmListener(TongbaoErrorDialogRunnable owner) { this.owner = owner; }
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// The flag is set before finish so the project detail screen can read it when it comes
		// back to the front.
		ProjectDetailActivity.needShowDialog = true;
		owner.activity.finish();
		owner.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
}
