/*
 * Checks the phone number typed on the update-phone screen and, if it passes, starts the auth-code
 * flow. It fills the shared paramsMap, disables the button, sets isVerifying, and starts two
 * threads: the countdown and the request. Both threads read these screen fields, so paramsMap and
 * isVerifying must be set before either thread starts.
 */
package cn.selmezo.android.modules.user.activity;

import android.text.TextUtils;
import android.view.View;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import com.fennolio.bal.util.ConnectivityUtil;

/**
 * 获取验证码按钮点击事件
 */
class GetAuthCodeClickListener implements View.OnClickListener {
    final UpdatePhoneNum updatePhoneNum;

    GetAuthCodeClickListener(UpdatePhoneNum updatePhoneNum) {
        this.updatePhoneNum = updatePhoneNum;
    }

    @Override
    public void onClick(View v) {
        // The entered phone number is kept in verifyCode, which the checks below test.
        updatePhoneNum.verifyCode = updatePhoneNum.phoneEdit.getText().toString();
        if (TextUtils.isEmpty(updatePhoneNum.verifyCode)) {
            ToastUtil.showToast(updatePhoneNum, "请填写手机号");
        } else if (!TextUtils.isDigitsOnly(updatePhoneNum.verifyCode)
                || updatePhoneNum.verifyCode.length() != 11
                || (!updatePhoneNum.verifyCode.startsWith("13")
                && !updatePhoneNum.verifyCode.startsWith("15")
                && !updatePhoneNum.verifyCode.startsWith("17")
                && !updatePhoneNum.verifyCode.startsWith("18"))) {
            // Reached when the text is not exactly 11 digits starting with 13, 15, 17 or 18. For
            // example, 13812345678 passes, while 12812345678 (wrong prefix) and 1381234567 (10
            // digits) land here.
            ToastUtil.showToast(updatePhoneNum, "请填写正确的手机号");
        } else if (!ConnectivityUtil.isEdgeActive() && !ConnectivityUtil.isWiFiActive()) {
            // No request is made unless mobile data or Wi-Fi is reported active.
            ToastUtil.showToast(updatePhoneNum, "网络连接失败，请检查您的网络");
        } else {
            // Cleared first so that keys from an earlier request do not linger.
            updatePhoneNum.paramsMap.clear();
            updatePhoneNum.paramsMap.put("userid", AppPreferences.getUserId());
            updatePhoneNum.paramsMap.put("phonenum", updatePhoneNum.verifyCode);

            //按键置为不可点击
            updatePhoneNum.verifyButton.setClickable(false);
            // While this stays true the countdown loop keeps ticking; setting it to false
            // elsewhere stops the countdown.
            updatePhoneNum.isVerifying = true;
            //启动一个线程来控制倒数界面
            new Thread(new AuthCodeCountdownRunnable(this)).start();
            new Thread(new AuthCodeRequestRunnable2(this)).start();
        }
    }
}
