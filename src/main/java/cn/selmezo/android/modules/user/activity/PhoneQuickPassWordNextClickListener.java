package cn.selmezo.android.modules.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.utils.ToastUtil;

/**
 * "Next": with a code entered for the number it was sent to, opens the set-password screen with
 * phonenum and authcode.
 */
class PhoneQuickPassWordNextClickListener implements View.OnClickListener {

	final PhoneQuickPassWordActivity activity;

	PhoneQuickPassWordNextClickListener(PhoneQuickPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String code = activity.codeInput.getText().toString().trim();
		if (TextUtils.isEmpty(activity.cachedValue)) {
			ToastUtil.showToast(activity.getApplicationContext(), "请先获取验证码");
			return;
		}
		if (TextUtils.isEmpty(code)) {
			ToastUtil.showToast(activity.getApplicationContext(), "请输入验证码");
			return;
		}
		activity.pendingFlag = false;
		// the countdown ends without a last tick, so the button is reset here
		activity.resultHandler.obtainMessage(1, 0, 0).sendToTarget();
		Intent intent = new Intent(activity, PhoneQuickPassWordSetActivity.class);
		intent.putExtra("phonenum", activity.cachedValue);
		intent.putExtra("authcode", code);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
