/*
 * Shows a failure toast on the account settings screen for message code 2. When the message
 * carries an exception about an inactive network, the toast uses a network-specific text instead.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.selmezo.android.modules.user.utils.ToastUtil;

class AccountSettingErrorHandler extends Handler {

    final AccountSettingActivity owner;

    AccountSettingErrorHandler(AccountSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // If msg.obj is absent or is not an Exception, the generic "modification failed"
                // toast below is shown.
                if (msg.obj != null && (msg.obj instanceof Exception)) {
                    Exception e = (Exception) msg.obj;
                    // This is a substring test on the exception text, so any message that contains
                    // "net is not Active" counts.
                    if (e.getMessage() != null && e.getMessage().contains("net is not Active")) {
                        ToastUtil.showToast(this.owner.getApplicationContext(),"网络连接失败，请检查您的网络");
                        return;
                    }
                }
                Toast.makeText(this.owner.getApplicationContext(), "修改失败", Toast.LENGTH_LONG).show();
                return;
            // Codes other than 2 are ignored.
            default:
                return;
        }
    }
}
