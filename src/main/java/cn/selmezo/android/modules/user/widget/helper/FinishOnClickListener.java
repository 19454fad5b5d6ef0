/*
 * Dialog button listener that finishes the AlipayHelper's activity.
 */
package cn.selmezo.android.modules.user.widget.helper;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
	final AlipayHelper payer;

	FinishOnClickListener(AlipayHelper payer) {
		this.payer = payer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Runs for whichever button was pressed, since which is not checked.
		payer.activity.finish();
	}
}
