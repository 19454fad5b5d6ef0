/*
 * Validates the phone-change form and starts PhoneUpdateTask on a new thread when the form passes.
 * The checks run in order and the first failing one shows its toast: empty phone, empty code, no
 * code requested yet, then no network.
 */
package cn.selmezo.android.modules.user.activity;

import android.text.TextUtils;
import android.view.View;

import com.fennolio.bal.util.ConnectivityUtil;

import cn.selmezo.android.modules.user.utils.ToastUtil;

class UpdatePhoneNumClickListener implements View.OnClickListener {

    final UpdatePhoneNum owner;

    UpdatePhoneNumClickListener(UpdatePhoneNum owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // phoneNumber takes the verifyCodeEdit text and verifyCode takes the phoneEdit text.
        // PhoneUpdateTask sends both under these same mappings.
        owner.phoneNumber = owner.verifyCodeEdit.getText() == null ? ""
                : owner.verifyCodeEdit.getText().toString();
        owner.verifyCode = owner.phoneEdit.getText().toString();
        if (TextUtils.isEmpty(owner.verifyCode)) {
            ToastUtil.showToast(owner,"请填写手机号");
        } else if (TextUtils.isEmpty(owner.phoneNumber)) {
            ToastUtil.showToast(owner,"请填写验证码");
        } else if (!owner.isSubmitting) {
            // Reached while isSubmitting is false. UpdatePhoneNumHandler sets it to true when a
            // code request returns respondcode "1".
            ToastUtil.showToast(owner,"请先获取验证码");
        } else if (ConnectivityUtil.isEdgeActive() || ConnectivityUtil.isWiFiActive()) {
            new Thread(new PhoneUpdateTask(this)).start();
        } else {
            ToastUtil.showToast(owner,"网络连接失败，请检查您的网络");
        }
    }
}
