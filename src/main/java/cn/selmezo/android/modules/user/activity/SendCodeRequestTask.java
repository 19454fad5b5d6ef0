/*
 * Fetches a temporary password for the entered phone number on a background thread and passes the
 * response to the retrieve-password handler.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Message;
import android.util.Log;

import com.fennolio.bal.util.HttpUtil;

class SendCodeRequestTask implements Runnable {
	final SendCodeClickListener	listener;

	SendCodeRequestTask(SendCodeClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// One message is obtained up front and filled in by whichever branch runs.
		Message msg = listener.activity.retrieveHandler.obtainMessage();
		try {
			String jsonString = HttpUtil
					.get("http://api.service.example/app_api/api/v1/my/password/temporary/www?phonenum="
							+ listener.activity.phoneNumber + "&type=1");
			Log.i("TAG", "repass");
			// Code 4 carries the raw response; code 5 below carries only the exception message,
			// which may be null.
			msg.what = 4;
			msg.obj = jsonString;
			listener.activity.retrieveHandler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = 5;
			msg.obj = e.getMessage();
			listener.activity.retrieveHandler.sendMessage(msg);
		}
	}
}
