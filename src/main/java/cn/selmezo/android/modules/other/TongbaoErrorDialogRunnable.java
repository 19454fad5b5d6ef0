/*
 * Stops the Tongbao page load and shows the network-error dialog. The dialog's two buttons lead to
 * the confirm and cancel listeners, and both of those finish the activity.
 */
package cn.selmezo.android.modules.other;

import android.app.AlertDialog;
import android.app.Dialog;

class TongbaoErrorDialogRunnable implements Runnable {
	final TongbaoActivity activity;	
	TongbaoErrorDialogRunnable(final TongbaoActivity activity) { this.activity = activity; }
	
	@Override
	public void run() {
		// Loading stops first, so the page cannot finish underneath the error dialog.
		activity.webView.stopLoading();
		Dialog dialog = new AlertDialog.Builder(activity)
			.setMessage("由于网络环境原因，暂时无法联系到客服，您可以使用留言方式咨询!")
			.setPositiveButton("", new TongbaoDialogConfirmListener(this))
			.setNegativeButton("", new TongbaoDialogCancelListener(this))
			.create();
		// A tap outside simply dismisses the dialog, and the activity stays open.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
	
}
