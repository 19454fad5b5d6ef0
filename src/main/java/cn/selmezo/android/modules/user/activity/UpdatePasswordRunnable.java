/*
 * Changes the password in the background and reports to the screen's handler. Which request it
 * sends depends on whether the original-password input is visible. Hidden means a temporary
 * password is being replaced; shown means an ordinary change with the old password. what=1 or
 * what=2 carries the raw reply for each case, and what=3 carries the exception message.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Message;

import cn.selmezo.android.common.session.AppPreferences;

import com.fennolio.bal.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 更新密码任务
 */
class UpdatePasswordRunnable implements Runnable {
    final UpdatePasswdActivity updatePasswdActivity;
    private final String newPassword;
    private final String oldPassword;

    UpdatePasswordRunnable(UpdatePasswdActivity updatePasswdActivity, String newPassword, String oldPassword) {
        this.updatePasswdActivity = updatePasswdActivity;
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
    }

    @Override
    public void run() {
        // One message is filled on every path and sent exactly once at the end.
        Message msg = updatePasswdActivity.updateHandler.obtainMessage();
        try {
            Map<String, Object> paramsMap = new HashMap<>();
            String result;
            // isShown is true only when the view and all its ancestors are visible, so a hidden
            // parent also selects the temporary path.
            if (!updatePasswdActivity.originalPasswdLayout.isShown()) { //修改临时密码
                paramsMap.put("phonenum", updatePasswdActivity.phoneNum);
                paramsMap.put("password", newPassword);
                // The temporary password is the authCode the screen holds. The phone number also
                // comes from the screen, not from AppPreferences.
                paramsMap.put("temporaryPassword", updatePasswdActivity.authCode);
                result = HttpUtil.post("http://api.example/app_api/api/v1/my/password/update/temporary", paramsMap);
                msg.what = 1;
            } else {
                // Here the phone number comes from stored preferences. If the server rejects the
                // old password, PasswordUpdateHandler maps respondcode -1 to a wrong-old-password
                // toast.
                paramsMap.put("phonenum", AppPreferences.getPhoneNum());
                paramsMap.put("password", oldPassword);
                paramsMap.put("newPassword", newPassword);
                result = HttpUtil.post("http://api.example/app_api/api/v1/my/password/update", paramsMap);
                msg.what = 2;
            }
            msg.obj = result;
        } catch (Exception e) {
            e.printStackTrace();
            msg.what = 3;
            msg.obj = e.getMessage();
        }
        updatePasswdActivity.updateHandler.sendMessage(msg);
    }
}
