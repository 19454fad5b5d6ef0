/*
 * Click handler that drops the money selection by setting moneyBean to null, then calls
 * updateLabels so the screen reflects it.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

class ClearSelection0Listener implements View.OnClickListener {
	final PreferenceSettingActivity activity;

	ClearSelection0Listener(PreferenceSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.moneyBean = null;
		activity.updateLabels();
	}
}
