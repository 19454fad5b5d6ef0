/*
 * Persists the auto-update-check switch. Every change of checked state is written straight to
 * AppPreferences, with no request or confirmation.
 */
package cn.selmezo.android.modules.user.activity;

import android.widget.CompoundButton;

import cn.selmezo.android.common.session.AppPreferences;

/**
 * 自动检测更新开关
 */
class FourthSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity settingActivity;

    FourthSwitchListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppPreferences.setCheckUpdate(isChecked);
    }
}
