package cn.selmezo.android.modules.user.activity;

import android.os.Message;

import com.fennolio.bal.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/** 校验注册验证码（与找回密码相同的校验接口），结果交给handler23（9：服务器返回，10：异常） */
class AuthCodeRequestRunnable implements Runnable {
	final RegisterActivity activity;

	AuthCodeRequestRunnable(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("phonenum", activity.phoneNumber);
			params.put("authcode", activity.verifyCode);
			String jsonString = HttpUtil.post(
					"http://api.service.example/app_api/api/v1/my/password/temporary/check", params);
			Message msg = activity.registerHandler.obtainMessage();
			msg.what = 9;
			msg.obj = jsonString;
			activity.registerHandler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = activity.registerHandler.obtainMessage();
			msg.what = 10;
			msg.obj = e;
			activity.registerHandler.sendMessage(msg);
		}
	}
}
