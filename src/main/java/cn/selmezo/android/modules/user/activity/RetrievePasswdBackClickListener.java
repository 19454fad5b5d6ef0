/*
 * Click listener for the retrieve-password screen's back button; it defers to the activity's own
 * back handling.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

class RetrievePasswdBackClickListener implements View.OnClickListener {
	final RetrievePasswdActivity	activity;

	RetrievePasswdBackClickListener(RetrievePasswdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handleBack();
	}
}
