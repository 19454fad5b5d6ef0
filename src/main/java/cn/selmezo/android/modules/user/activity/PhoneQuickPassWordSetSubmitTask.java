package cn.selmezo.android.modules.user.activity;

import android.os.Message;

import cn.selmezo.android.common.session.AppPreferences;

import com.fennolio.bal.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the password for phonenum with authcode; the answer goes to the result handler as what 2,
 * a failure as what 3.
 */
class PhoneQuickPassWordSetSubmitTask implements Runnable {

	final PhoneQuickPassWordSetActivity activity;
	private final String password;

	PhoneQuickPassWordSetSubmitTask(PhoneQuickPassWordSetActivity activity, String password) {
		this.activity = activity;
		this.password = password;
	}

	@Override
	public void run() {
		Message msg = activity.resultHandler.obtainMessage();
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("phonenum", activity.phoneNumber);
			params.put("password", password);
			params.put("authcode", activity.authCode);
			params.put("userid", AppPreferences.getUserId());
			params.put("uuid", AppPreferences.getLoginUuid());
			msg.obj = HttpUtil.post("https://api.platform.example/app_api/api/v1/my/bind/password/uuid", params);
			msg.what = 2;
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = 3;
			msg.obj = e.getMessage();
		}
		activity.resultHandler.sendMessage(msg);
	}
}
