/*
 * Closes the settings screen on a click.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.R;

/**
 * 处理关闭Button点击事件
 */
class FinishClickListener implements View.OnClickListener {
    final SettingActivity settingActivity;

    FinishClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(View arg0) {
        settingActivity.finish();
        // Because it comes right after finish, the closing uses the slide-right animation pair.
        settingActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
