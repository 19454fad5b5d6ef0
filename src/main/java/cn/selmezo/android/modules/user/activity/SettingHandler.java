/*
 * Main-thread handler for the settings screen that reports the result of clearing the cache.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SettingHandler extends Handler {
    final SettingActivity activity;

    SettingHandler(SettingActivity activity) {
        this.activity = activity;
    }
 
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Code 1 means success: a toast is shown and the cache-size label is set to zero. Code
            // 2 shows a failure toast; other codes are ignored.
            case 1:
                Toast.makeText(activity, "清除成功", Toast.LENGTH_SHORT).show();
                activity.cleanCacheText.setText("(0.0KB)");
                break;
            case 2:
                Toast.makeText(activity, "清除失败", Toast.LENGTH_SHORT).show();
                break;
        }}
 }
