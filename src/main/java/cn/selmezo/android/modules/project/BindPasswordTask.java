/*
 * Runs off the UI thread to post the phone number, new password, stored user id, login uuid and
 * auth code to the bind-password endpoint. It then reports to the activity's setPasswdHandler,
 * which SetPasswdHandler reads: what 2 carries the raw response body and what 3 carries the
 * exception message.
 */
package cn.selmezo.android.modules.project;

import android.os.Message;

import cn.selmezo.android.common.session.AppPreferences;

import com.fennolio.bal.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

class BindPasswordTask implements Runnable {

	final SetPasswdActivity activity;

	private final String password;

	BindPasswordTask(SetPasswdActivity activity, final String password) {
		this.activity = activity;
		this.password = password;
	}

	@Override
	public void run() {
		// Obtained before the try so both the success and the failure branch fill and send this
		// same message instance.
		Message msg = activity.setPasswdHandler.obtainMessage();
		try {
			// 设置参数
			Map<String, String> params = new HashMap<String, String>();
			params.put("phonenum", activity.phoneNumber);
			params.put("password", password);
			params.put("userid", AppPreferences.getUserId());
			params.put("uuid", AppPreferences.getLoginUuid());
			params.put("authcode", activity.authCode);

			String resultData = HttpUtil.post(
					"https://api.platform.example/app_api/api/v1/my/bind/password/uuid", params);

			msg.what = 2;
			msg.obj = resultData;
			activity.setPasswdHandler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = 3;
			msg.obj = e.getMessage();
			activity.setPasswdHandler.sendMessage(msg);
		}
	}
}
