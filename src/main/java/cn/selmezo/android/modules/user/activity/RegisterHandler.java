/*
 * Main-thread handler for the register screen that turns message codes from its background tasks
 * and countdown into UI changes. Codes 6 and 9 carry raw JSON responses whose respondcode field is
 * "1" on success, and 10 carries either an exception or plain error text. Codes 5, 7 and 11 leave
 * for the login screen; ThirdPartyLoginTask sends its login type (5, 7 or 11) as the code, so
 * those values and the error codes must stay in step with it.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import com.alibaba.fastjson.JSONObject;

class RegisterHandler extends Handler {
	final RegisterActivity	activity;

	RegisterHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		String jsonString = "";
		switch (msg.what) {
		case 1:
			// arg1 is the seconds left on the send-code countdown; 0 ends it and reactivates the
			// button.
			int i = msg.arg1;
			if (i == 0) {
				activity.sendCodeButton.setText("获取验证码");
				activity.sendCodeButton.setClickable(true);
			} else {
				activity.sendCodeButton.setText(i + " 秒后重试");
			}
			break;

		case 5:
			Log.i("TAG", "finish:");
			activity.exitToLogin();
			break;
		case 7:
			activity.exitToLogin();
			break;
		// Auth-code request result: success needs no action because the countdown is already
		// running; a failure shows the server's description and ends the sending state so the
		// button can be used again.
		case 6:
			if (null != msg.obj) {
				jsonString = msg.obj.toString();
				if (jsonString != null && !"".equals(jsonString)) {
					try {
						if (!"1".equals(JSONObject.parseObject(jsonString)
								.getString("respondcode"))) {
							String desc = JSONObject.parseObject(jsonString)
									.getString("responddesc");
							ToastUtil.showToast(activity, desc);
							activity.sendingCode = false;
							activity.sendCodeButton.setText("获取验证码");
							activity.sendCodeButton.setClickable(true);
						}
					} catch (Exception e) {
						e.printStackTrace();
						ToastUtil.showToast(activity, "获取失败,未知错误");
					}
				} else {
					ToastUtil.showToast(activity, "获取失败");
				}
			}
			break;

		// Code-verification result: on success the phone number and code move on to the
		// nickname-and-password screen.
		case 9:
			if (null != msg.obj) {
				jsonString = msg.obj.toString();
				if (jsonString != null && !"".equals(jsonString)) {
					if ("1".equals(JSONObject.parseObject(jsonString)
							.getString("respondcode"))) {
						Intent intent = new Intent(activity,
								NicknamePasswordActivity.class);
						intent.putExtra("phonenum", activity.phoneNumber);
						intent.putExtra("authcode", activity.verifyCode);
						activity.startActivity(intent);
						activity.overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
					} else {
						String desc = JSONObject.parseObject(jsonString)
								.getString("responddesc");
						ToastUtil.showToast(activity, desc);
					}
				} else {
					ToastUtil.showToast(activity, "验证失败");
				}
			}
			break;

		// The dialog is cancelled first, so the error toast shows after the wait ends. Exception
		// messages are matched by substring; an exception whose message matches none of the three
		// texts shows no toast.
		case 10:
			activity.dialog.cancel();
			if (msg.obj != null && msg.obj instanceof Exception) {
				Exception e = (Exception) msg.obj;
				if (e.getMessage() != null) {
					if (e.getMessage().contains("net is not Active")) {
						ToastUtil.showToast(activity,
								"网络连接失败，请检查您的网络");
					} else if (e.getMessage().contains("connect time out")) {
						ToastUtil.showToast(activity, "登陆超时，请重试。");
					} else if (e.getMessage().contains("post error")) {
						ToastUtil.showToast(activity, "连接服务器失败");
					}
				}
			} else if (msg.obj != null) {
				jsonString = msg.obj.toString();
				ToastUtil.showToast(activity, jsonString);
			}
			break;

		case 11:
			activity.exitToLogin();
			break;

		// Any other code only closes the dialog if it is still showing.
		default:

			if (activity.dialog.isShowing()) {
				activity.dialog.cancel();
			}
			break;
		}
	}
}
