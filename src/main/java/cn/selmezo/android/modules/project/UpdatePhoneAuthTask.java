/*
 * Posts the phone number, verification code and user id for binding on a background thread, then
 * hands the outcome to bindPhoneHandler: code 9 carries the raw response string and code 10 the
 * exception message.
 */
package cn.selmezo.android.modules.project;

import android.os.Message;

import com.fennolio.bal.util.HttpUtil;

import cn.selmezo.android.common.session.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class UpdatePhoneAuthTask implements Runnable {
	final SendAuthCodeListener listener;

	UpdatePhoneAuthTask(SendAuthCodeListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			Map params = new HashMap();
			// These values are read from the activity when run starts; the listener stores them
			// before it starts the thread.
			params.put("phonenum", this.listener.activity.phoneNumber);
			params.put("authcode", this.listener.activity.authCode);
			params.put("userid", AppPreferences.getUserId());

			String resp = HttpUtil.post("http://api.example/app_api/api/v1/authCode/binding/updatePhoneAuth", params);

			Message msg = this.listener.activity.bindPhoneHandler.obtainMessage();
			msg.what = 9;
			msg.obj = resp;
			this.listener.activity.bindPhoneHandler.sendMessage(msg);
		} catch (Exception t) {
			t.printStackTrace();
			Message msg = this.listener.activity.bindPhoneHandler.obtainMessage();
			msg.what = 10;
			// getMessage can return null, so code 10 may arrive with a null payload.
			msg.obj = t.getMessage();
			this.listener.activity.bindPhoneHandler.sendMessage(msg);
		}
	}
}
