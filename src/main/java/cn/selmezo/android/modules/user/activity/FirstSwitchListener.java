/*
 * Persists the push-message switch. Every change of checked state is written straight to
 * AppPreferences, with no request or confirmation.
 */
package cn.selmezo.android.modules.user.activity;

import android.widget.CompoundButton;

import cn.selmezo.android.common.session.AppPreferences;

/**
 * 推送消息开关
 */
class FirstSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity settingActivity;

    FirstSwitchListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppPreferences.setPushMessage(isChecked);
    }
}
