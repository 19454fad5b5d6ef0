/*
 * Requests an auth code off the UI thread by posting the update screen's paramsMap. It reports
 * back through that screen's handler: what=6 carries the raw reply text and what=17 the exception
 * message.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Message;

import com.fennolio.bal.util.HttpUtil;

/**
 * 验证码请求任务类
 */
class AuthCodeRequestRunnable2 implements Runnable {
    final GetAuthCodeClickListener clickListener;

    AuthCodeRequestRunnable2(GetAuthCodeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        try {
            // GetAuthCodeClickListener fills paramsMap just before starting this thread, so it
            // holds the user id and the entered phone number.
            String result = HttpUtil.post("http://api.example/app_api/api/v1/authCode/getPhoneAuth", clickListener.updatePhoneNum.paramsMap);
            Message msg = clickListener.updatePhoneNum.updateHandler.obtainMessage();
            msg.what = 6;
            msg.obj = result;
            clickListener.updatePhoneNum.updateHandler.sendMessage(msg);

        } catch (Exception e) {
            // Any exception is still reported as what=17, so the screen learns of failure as well
            // as success.
            e.printStackTrace();
            Message msg = clickListener.updatePhoneNum.updateHandler.obtainMessage();
            msg.what = 17;
            msg.obj = e.getMessage();
            clickListener.updatePhoneNum.updateHandler.sendMessage(msg);
        }
    }
}
