/*
 * Click handler for the first preference group: passes the contents of allPreferences entry 0 and
 * moneyLayout to toggleOption, so allPreferences must hold at least one PreferenceBean.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.modules.user.entity.PreferenceBean;

class PreferenceItem0ClickListener implements View.OnClickListener {
	final PreferenceSettingActivity activity;

	PreferenceItem0ClickListener(PreferenceSettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.toggleOption(((PreferenceBean) activity.allPreferences.get(0)).getContents(),
				activity.moneyLayout);
	}
}
