/*
 * Checks the phone number and verification code on tap. If both pass and mobile data or Wi-Fi is
 * active, it starts an UpdatePhoneAuthTask on a new thread. The values are stored on the activity,
 * where the task reads them.
 */
package cn.selmezo.android.modules.project;

import android.text.TextUtils;
import android.view.View;

import com.fennolio.bal.util.ConnectivityUtil;

import cn.selmezo.android.modules.user.utils.ToastUtil;

/**
 * 绑定手机号监听
 */
class SendAuthCodeListener implements View.OnClickListener {
	final BindPhoneActivity activity;

	SendAuthCodeListener(BindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.phoneNumber = this.activity.telephoneEdit.getText().toString();
		this.activity.authCode = this.activity.verifyCodeEdit.getText() == null ? "" : this.activity.verifyCodeEdit
				.getText().toString();

		if (TextUtils.isEmpty(this.activity.phoneNumber)) {
			ToastUtil.showToast(this.activity, "请填写手机号");
		} else if (TextUtils.isEmpty(this.activity.authCode)) {
			ToastUtil.showToast(this.activity, "");
		} else {
			// A valid number has exactly 11 digits and starts with 13, 15, 17 or 18. For example,
			// "13812345678" passes, while "14812345678" or any 10-digit number gets the error
			// toast.
			if (TextUtils.isDigitsOnly(this.activity.phoneNumber) && this.activity.phoneNumber.length() == 11
					&& (this.activity.phoneNumber.startsWith("13") || this.activity.phoneNumber.startsWith("15")
							|| this.activity.phoneNumber.startsWith("17") || this.activity.phoneNumber
							.startsWith("18"))) {

				if (ConnectivityUtil.isEdgeActive() || ConnectivityUtil.isWiFiActive()) {
					// update数据
					new Thread(new UpdatePhoneAuthTask(this)).start();
				} else {

					ToastUtil.showToast(this.activity, "");
				}

			} else {
				ToastUtil.showToast(this.activity, "请填写正确的手机号");
			}
		}
	}
}
