/*
 * Click handler that drops the category selection by setting categoryBean to null, then calls
 * updateLabels so the screen reflects it.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

class ClearSelection1Listener implements View.OnClickListener {
	final PreferenceSettingActivity activity;

	ClearSelection1Listener(PreferenceSettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.categoryBean = null;
		activity.updateLabels();

	}
}
