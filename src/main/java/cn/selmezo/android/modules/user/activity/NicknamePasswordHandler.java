/*
 * Shows the outcome of the nickname-and-password submit thread on the handler's thread. On code 1
 * it shows a toast and uses the application's activity registry to close the login, register and
 * phone quick-login screens. It then closes this screen, leaving the whole sign-in flow. On code 2
 * it reports the failure, and msg.obj may hold the exception that caused it.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Handler;
import android.os.Message;

import cn.selmezo.android.R;
import cn.selmezo.android.application.App78Application;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class NicknamePasswordHandler extends Handler {
    final NicknamePasswordActivity activity;

    NicknamePasswordHandler(NicknamePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ToastUtil.showToast(activity.getApplicationContext(), "");
                // Activities are looked up by fully qualified class name, so these strings must
                // match how the screens are registered.
                App78Application.getInstance().finishActivity(LoginActivity.class.getName());
                App78Application.getInstance().finishActivity(RegisterActivity.class.getName());
                App78Application.getInstance().finishActivity(PhoneQuickLoginActivity.class.getName());
                activity.finish();
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case 2:
                // An attached exception produces a toast only if its message contains the offline
                // marker; a failure with no exception always does.
                if (msg.obj != null && msg.obj instanceof Exception) {
                    Exception exception = (Exception) msg.obj;
                    if (exception.getMessage() != null
                            && exception.getMessage().contains("net is not Active")) {
                        ToastUtil.showToast(activity.getApplicationContext(), "");
                    }
                } else {
                    ToastUtil.showToast(activity.getApplicationContext(), "");
                }
                break;
        }
    }
}
