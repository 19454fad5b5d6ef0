/*
 * Starts a feedback submission once validateInput passes, and ignores taps while a submission is
 * already in flight.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

class FeedbackSubmitListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackSubmitListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.submitting) {
			return;
		}
		if (activity.validateInput()) {
			// Set before the thread starts, so a second tap returns early; FeedbackHandler clears
			// it when the result arrives.
			activity.submitting = true;
			activity.dialog.showLoading("提交中。。。");
			activity.dialog.setCancelable(true);
			new FeedbackSubmitThread(this).start();
		}
	}
}
