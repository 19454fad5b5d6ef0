/*
 * Handles the clear-cache button. Each click starts a new ClearCacheThread, which clears the disk
 * cache and then notifies the settings screen.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

/**
 * 响应清除缓存Button
 */
class ClearCacheClickListener implements View.OnClickListener {
    final SettingActivity settingActivity;

    ClearCacheClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        //在子线程中清除缓存
        new ClearCacheThread(this).start();
    }
}
