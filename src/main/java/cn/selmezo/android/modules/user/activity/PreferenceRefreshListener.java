/*
 * Click handler that starts saving the chosen preferences by calling submitPreferences on
 * PreferenceSettingActivity.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

class PreferenceRefreshListener implements View.OnClickListener {
	final PreferenceSettingActivity activity;

	PreferenceRefreshListener(PreferenceSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitPreferences();
	}
}
