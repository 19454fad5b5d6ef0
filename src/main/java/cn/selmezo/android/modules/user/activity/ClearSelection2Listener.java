/*
 * Click handler that drops the group selection by setting groupBean to null, then calls
 * updateLabels so the screen reflects it.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

class ClearSelection2Listener implements View.OnClickListener {
	final PreferenceSettingActivity activity;

	ClearSelection2Listener(PreferenceSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.groupBean = null;
		activity.updateLabels();
	}
}
