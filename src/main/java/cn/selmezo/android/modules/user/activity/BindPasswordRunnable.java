/*
 * Sets a password for the current account in the background. It builds the request from stored
 * session values plus the given password, posts it, and hands the result to the screen's handler,
 * which treats what=4 as the set-password reply and what=3 as an error.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Message;

import cn.selmezo.android.common.session.AppPreferences;

import com.fennolio.bal.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置密码任务
 */
class BindPasswordRunnable implements Runnable {
    final UpdatePasswdActivity updatePasswdActivity;
    private final String password;

    BindPasswordRunnable(UpdatePasswdActivity updatePasswdActivity, String password) {
        this.updatePasswdActivity = updatePasswdActivity;
        this.password = password;
    }

    @Override
    public void run() {
        // One message is obtained up front. The success and failure paths each fill it, and the
        // single send at the end delivers exactly one reply.
        Message msg = updatePasswdActivity.updateHandler.obtainMessage();
        try {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("phonenum", AppPreferences.getPhoneNum());
            paramsMap.put("password", password);
            paramsMap.put("userid", AppPreferences.getUserId());
            paramsMap.put("uuid", AppPreferences.getLoginUuid());
            // The auth code comes from AppPreferences, not from the screen, so it has to be saved
            // there before this task runs.
            paramsMap.put("authcode", AppPreferences.getAuthcode());
            String result = HttpUtil.post("http://api.example/app_api/api/v1/my/bind/password/uuid", paramsMap);
            msg.what = 4;
            msg.obj = result;
        } catch (Exception e) {
            e.printStackTrace();
            msg.what = 3;
            msg.obj = e.getMessage();
        }
        updatePasswdActivity.updateHandler.sendMessage(msg);
    }
}
