/*
 * Runs on a background thread, posts the given parameters to the auth-code endpoint and reports
 * the result to the register screen's handler on the main thread.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Message;

import com.fennolio.bal.util.HttpUtil;

import java.util.Map;

class AuthCodeTask implements Runnable {
	final RegisterActivity	activity;
	private final Map	params;

	AuthCodeTask(RegisterActivity activity, Map params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void run() {
		try {
			String jsonString = HttpUtil.post(
					"http://api.service.example/app_api/api/v1/authCode", this.params);
			Message msg = activity.registerHandler.obtainMessage();
			// Code 6 carries the raw response text; the handler shows its description when the
			// response code is not 1.
			msg.what = 6;
			msg.obj = jsonString;
			activity.registerHandler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = activity.registerHandler.obtainMessage();
			// Code 10 carries the exception itself, so the handler can match its message.
			msg.what = 10;
			msg.obj = e;
			activity.registerHandler.sendMessage(msg);
		}
	}
}
