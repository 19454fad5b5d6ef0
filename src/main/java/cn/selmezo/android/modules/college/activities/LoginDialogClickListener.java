/*
 * Positive-button handler for the collect click listener's login prompt: opens the phone
 * quick-login screen with the left-push animation.
 */
package cn.selmezo.android.modules.college.activities;

import android.content.DialogInterface;
import android.content.Intent;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.activity.PhoneQuickLoginActivity;

class LoginDialogClickListener implements DialogInterface.OnClickListener {
	final CollectClickListener parent;

	LoginDialogClickListener(CollectClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// No dismiss call is needed here, since an AlertDialog closes itself when one of its
		// buttons is clicked.
		Intent intent = new Intent(parent.activity, PhoneQuickLoginActivity.class);
		parent.activity.startActivity(intent);
		parent.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
