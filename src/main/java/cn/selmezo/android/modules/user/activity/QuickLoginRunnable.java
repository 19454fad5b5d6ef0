/*
 * Posts the collected login params to the quick-login endpoint on the thread that runs it. The raw
 * reply string goes to the activity's handler as message 0x04. If the request throws, the
 * exception's message is sent as message 0x0a.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Message;

import com.fennolio.bal.util.HttpUtil;

import java.util.Map;

class QuickLoginRunnable implements Runnable {
    final PhoneQuickLoginActivity activity;
    private final Map param;

    QuickLoginRunnable(PhoneQuickLoginActivity activity, Map map) {
        this.activity = activity;
        param = map;

    }

    @Override
    public void run() {
        try {
            String jsonString = HttpUtil.post("https://api.portal.example/portal_api/api/v1/my/quickLogin", param);
            Message msg = activity.handler.obtainMessage();
            // The reply is passed on unparsed; reading its fields is left to the handler.
            msg.what = 0x04;
            msg.obj = jsonString;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = activity.handler.obtainMessage();
            // 0x0a equals 10, the same failure code the QQ, Weibo and third-party callbacks post.
            msg.what = 0x0a;
            msg.obj = e.getMessage();
            activity.handler.sendMessage(msg);
        }
    }
}
