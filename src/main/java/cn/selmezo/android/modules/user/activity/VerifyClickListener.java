/*
 * Handles the retrieve-password screen's verify button: it hides the keyboard, copies the phone
 * number and code into the activity, checks them, and starts a background check of the code.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.selmezo.android.modules.user.utils.ToastUtil;

class VerifyClickListener implements View.OnClickListener {
	final RetrievePasswdActivity	activity;

	VerifyClickListener(RetrievePasswdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) activity.getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden first so it does not cover any toast or the next screen.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

		// These activity fields are shared: VerifyCodeTask sends them and the handler's code 7
		// passes them on to the update screen.
		activity.phoneNumber = activity.phoneInput.getText() == null ? ""
				: activity.phoneInput.getText().toString();
		activity.verifyCode = activity.pwdInput.getText() == null ? ""
				: activity.pwdInput.getText().toString();
		if (TextUtils.isEmpty(activity.phoneNumber)) {
			ToastUtil.showToast(activity.getApplicationContext(), "请输入手机号");
		} else if ((!TextUtils.isDigitsOnly(activity.phoneNumber))
				|| (activity.phoneNumber.length() != 11)) {
			ToastUtil.showToast(activity.getApplicationContext(), "请输入正确的手机号");
		} else if (TextUtils.isEmpty(activity.verifyCode)) {
			ToastUtil.showToast(activity.getApplicationContext(), "请输入验证码");
		} else {
			// Runs only after every check passes; the result comes back to the handler as code 7,
			// or code 5 on error.
			new Thread(new VerifyCodeTask(this)).start();
		}
	}
}
