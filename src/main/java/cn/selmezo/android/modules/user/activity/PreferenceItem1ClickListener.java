/*
 * Click handler for the second preference group: passes the contents of allPreferences entry 1 and
 * categoryLayout to toggleOption, so allPreferences must hold at least two entries.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.modules.user.entity.PreferenceBean;

class PreferenceItem1ClickListener implements View.OnClickListener {
	final PreferenceSettingActivity activity;

	PreferenceItem1ClickListener(PreferenceSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleOption(((PreferenceBean) activity.allPreferences.get(1)).getContents(),
				activity.categoryLayout);
	}
}
