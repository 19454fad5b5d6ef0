/*
 * Click handler that drops the model selection by setting modelBean to null, then calls
 * updateLabels so the screen reflects it.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

class ClearSelection3Listener implements View.OnClickListener {
	final PreferenceSettingActivity activity;

	ClearSelection3Listener(PreferenceSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.modelBean = null;
		activity.updateLabels();

	}
}
