/*
 * Shows a short toast on the settings screen for UploadPortraitTask's outcome: what=1 means
 * success and what=2 means failure. Any other what is ignored.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 上传结果处理类
 */
class UploadResultHandler extends Handler {
    final SettingActivity settingActivity;

    UploadResultHandler(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: //上传成功
                Toast.makeText(settingActivity, "上传成功", Toast.LENGTH_SHORT).show();
                break;
            case 2: //上传失败
                Toast.makeText(settingActivity, "上传失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
