/*
 * Writes the cache switch's checked state to AppPreferences through set23gCache on every change,
 * with no request or confirmation.
 */
package cn.selmezo.android.modules.user.activity;

import android.widget.CompoundButton;

import cn.selmezo.android.common.session.AppPreferences;

/**
 * 缓存开关
 */
class SecondSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity settingActivity;

    SecondSwitchListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppPreferences.set23gCache(isChecked);
    }
}
