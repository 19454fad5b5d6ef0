package cn.selmezo.android.modules.user.activity;

import android.os.Message;

import cn.selmezo.android.modules.user.widget.helper.ResultCallback;

/**
 * Connects the Weibo login helper to the quick-login screen. On success it fetches the user's
 * profile through SinaRequestListener. Failure and cancellation both post message 10 with an empty
 * payload to the activity's handler.
 */
class PhoneQuickLoginSinaCallback implements ResultCallback {
    final PhoneQuickLoginActivity activity;

    PhoneQuickLoginSinaCallback(PhoneQuickLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.weiboLoginHelper.requestUserInfo(new SinaRequestListener(this));
    }

    @Override
    public void onFailure() {
        // obtainMessage ties the message to this handler, so sendMessage delivers it back to the
        // quick-login screen.
        Message msg = activity.handler.obtainMessage();
        msg.what = 10;
        msg.obj = "";
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onCancel() {
        Message msg = activity.handler.obtainMessage();
        msg.what = 10;
        msg.obj = "";
        activity.handler.sendMessage(msg);
    }
}
