package cn.selmezo.android.modules.user.activity;

import com.tencent.connect.auth.QQToken;

import cn.selmezo.android.modules.user.widget.helper.LoginCallback;

/**
 * Continues a QQ login. On success it asks the activity's QQ helper for the user's profile and
 * hands the reply to QQUiListener. On failure it posts message 10 to the quick-login handler.
 */
class PhoneQuickLoginQQCallback implements LoginCallback {
    final PhoneQuickLoginActivity activity;

    PhoneQuickLoginQQCallback(PhoneQuickLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginFailed() {
        activity.handler.sendEmptyMessage(10);
    }

    @Override
    public void onLoginSuccess(QQToken qqToken) {
        activity.qqLoginHelper.requestUserInfo(new QQUiListener(this));
    }
}
