/*
 * Updates the phone-binding screen on the main thread from messages. A what of 1 drives the
 * verification-code countdown on verifyButton, 6 handles the reply to a send-code request and 9
 * handles the verification reply, while 8 and 10 only show toasts. Replies arrive as JSON text in
 * obj: respondcode "1" means success and responddesc carries the error text. A successful
 * verification opens SetPasswdActivity with the activity's phone, route and auth fields.
 */
package cn.selmezo.android.modules.project;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import com.alibaba.fastjson.JSONObject;

class BindPhoneHandler extends Handler {
	final BindPhoneActivity activity;

	BindPhoneHandler(BindPhoneActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		String rs;
		switch (msg.what) {
		case 1:// 开启计时
			// arg1 is the number of seconds left. A value of 0 restores the "get verification
			// code" label and makes the button clickable again. Any other value, say 45, shows "45
			// 秒后重试" (retry in 45 seconds).
			if (msg.arg1 == 0) {
				activity.verifyButton.setText("获取验证码");
				activity.verifyButton.setClickable(true);
			} else {
				activity.verifyButton.setText(msg.arg1 + " 秒后重试");
			}
			break;
		case 6:// 发送验证码返回
			if (msg.obj == null)
				return;
			rs = msg.obj.toString();
			if (rs == null || "".equals(rs)) {
				ToastUtil.showToast(activity, "获取失败");
				return;
			}
			try {
				// A failed send clears verifying and re-enables the button so the user can request
				// a new code at once. A reply with code "1" changes nothing here.
				if (!"1".equals(JSONObject.parseObject(rs).getString("respondcode"))) {
					String responddesc = JSONObject.parseObject(rs).getString("responddesc");
					ToastUtil.showToast(activity, responddesc);
					// 取消计时
					activity.verifying = false;
					activity.verifyButton.setText("获取验证码");
					activity.verifyButton.setClickable(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.showToast(activity, "获取失败,未知错误");
			}
			break;
		case 10:
			if (msg.obj != null) {
				ToastUtil.showToast(activity, msg.obj.toString());
			}
			break;
		case 8:
			ToastUtil.showToast(activity, "操作取消");
			break;
		case 9:// 验证返回
			if (msg.obj == null)
				return;
			rs = msg.obj.toString();
			if (rs == null || "".equals(rs)) {
				ToastUtil.showToast(activity, "验证失败");
				return;
			}
			try {
				// Any code other than "1", or text that fails to parse, returns before the next
				// screen is opened.
				if (!"1".equals(JSONObject.parseObject(rs).getString("respondcode"))) {
					String responddesc = JSONObject.parseObject(rs).getString("responddesc");
					ToastUtil.showToast(activity, responddesc);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.showToast(activity, "验证失败");
				return;
			}
			// 下一步
			Intent intent = new Intent(activity, SetPasswdActivity.class);
			// These bundle keys are what SetPasswdActivity receives. from, to and pid are passed
			// on unchanged from this activity.
			Bundle bundle = new Bundle();
			bundle.putString("phonenum", activity.phoneNumber);
			bundle.putString("from", activity.from);
			bundle.putString("to", activity.to);
			bundle.putString("pid", activity.pid);
			bundle.putString("authcode", activity.authCode);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		default:
			break;
		}
	}

}
