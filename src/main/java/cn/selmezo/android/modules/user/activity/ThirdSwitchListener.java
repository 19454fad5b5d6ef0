/*
 * Writes the upload switch's checked state to AppPreferences through set23gUpload on every change,
 * with no request or confirmation.
 */
package cn.selmezo.android.modules.user.activity;

import android.widget.CompoundButton;

import cn.selmezo.android.common.session.AppPreferences;

/**
 * 上传开关
 */
class ThirdSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity settingActivity;

    ThirdSwitchListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppPreferences.set23gUpload(isChecked);
    }
}
