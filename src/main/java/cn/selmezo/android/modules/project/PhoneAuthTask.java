/*
 * Posts the given parameters to the phone-auth binding endpoint and reports to the listener's
 * activity bindPhoneHandler: what 6 carries the response body, and what 10 carries the exception
 * message.
 */
package cn.selmezo.android.modules.project;

import android.os.Message;

import com.fennolio.bal.util.HttpUtil;

import java.util.Map;

class PhoneAuthTask implements Runnable {

	final BindPhoneClickListener listener;
	private final Map params;

	PhoneAuthTask(BindPhoneClickListener listener, final Map params) {
		this.listener = listener;
		this.params = params;
	}

	@Override
	public void run() {
		try {
			String result = HttpUtil.post(
					"https://api.platform.example/app_api/api/v1/authCode/binding/getPhoneAuth",
					params);
			// Obtained only after the post returns, so a failure inside the post lands in the
			// catch, which obtains its own message.
			Message msg = listener.activity.bindPhoneHandler.obtainMessage();
			msg.what = 6;
			msg.obj = result;
			listener.activity.bindPhoneHandler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = listener.activity.bindPhoneHandler.obtainMessage();
			msg.what = 10;
			msg.obj = e.getMessage();
			listener.activity.bindPhoneHandler.sendMessage(msg);
		}
	}
}
