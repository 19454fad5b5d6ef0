package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.common.widget.ClearEditText2;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * "Get code": checks the phone number (11 digits, 13/15/17/18), asks the server to send a code to
 * it and starts the 60 s countdown on the button.
 */
class PhoneQuickPassWordCodeClickListener implements View.OnClickListener {

	final PhoneQuickPassWordActivity activity;

	PhoneQuickPassWordCodeClickListener(PhoneQuickPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ClearEditText2 phoneInput = (ClearEditText2) activity.findViewById(R.id.input_phone);
		String phone = phoneInput.getText().toString().trim();
		if (!PhoneQuickPassWordCodeClickListener.isValidPhone(phone)) {
			ToastUtil.showToast(activity.getApplicationContext(), "请输入正确的手机号");
			return;
		}
		if (activity.pendingFlag) {
			return;
		}
		activity.pendingFlag = true;
		activity.cachedValue = phone;
		activity.getCodeButton.setEnabled(false);
		Map<String, String> params = new HashMap<String, String>();
		params.put("phonenum", phone);
		new Thread(new PhoneQuickPassWordCodeTask(activity, params)).start();
		new Thread(new PhoneQuickPassWordCountdownTask(activity)).start();
	}

	static boolean isValidPhone(String phone) {
		return phone.matches("^1[3578]\\d{9}$");
	}
}
