package cn.selmezo.android.modules.user.activity;

import android.os.Handler;
import android.os.Message;

import cn.selmezo.android.modules.user.utils.ToastUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * 1: countdown tick (arg1 seconds left); 2: the code request's answer; 3: the request failed.
 */
class PhoneQuickPassWordResultHandler extends Handler {

	final PhoneQuickPassWordActivity activity;

	PhoneQuickPassWordResultHandler(PhoneQuickPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (msg.arg1 > 0 && activity.pendingFlag) {
				activity.getCodeButton.setText(msg.arg1 + "秒");
			} else {
				resetButton();
			}
			break;
		case 2:
			try {
				JSONObject answer = JSONObject.parseObject(String.valueOf(msg.obj));
				if (!"1".equals(answer.getString("respondcode"))) {
					resetButton();
				}
				ToastUtil.showToast(activity.getApplicationContext(), answer.getString("responddesc"));
			} catch (Exception e) {
				e.printStackTrace();
				resetButton();
				ToastUtil.showError(activity.getApplicationContext(), "获取验证码失败，请检查网络");
			}
			break;
		case 3:
			resetButton();
			ToastUtil.showError(activity.getApplicationContext(), "获取验证码失败，请检查网络");
			break;
		}
	}

	private void resetButton() {
		activity.pendingFlag = false;
		activity.getCodeButton.setEnabled(true);
		activity.getCodeButton.setText("获取验证码");
	}
}
