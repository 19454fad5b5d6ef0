package cn.selmezo.android.modules.project;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.activity.PhoneQuickLoginActivity;

/**
 * "Ask": a signed-in user gets the question dialog, anyone else the login screen.
 */
class AskClickListener implements View.OnClickListener {

	final ProjectAskActivity activity;

	AskClickListener(ProjectAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (AppPreferences.isLoggedIn()) {
			activity.askDialog.show();
		} else {
			activity.startActivity(new Intent(activity, PhoneQuickLoginActivity.class));
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}
}
