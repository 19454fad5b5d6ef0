/*
 * Click handler for the third preference group: passes the contents of allPreferences entry 2 and
 * groupLayout to toggleOption, so allPreferences must hold at least three entries.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.modules.user.entity.PreferenceBean;

class PreferenceItem2ClickListener implements View.OnClickListener {
	final PreferenceSettingActivity activity;

	PreferenceItem2ClickListener(PreferenceSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleOption(((PreferenceBean) activity.allPreferences.get(2)).getContents(),
				activity.groupLayout);
	}
}
