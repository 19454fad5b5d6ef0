/*
 * Background task that posts the quick-login parameters and forwards the result to the activity's
 * handler. The reply string goes as what 6 and a thrown exception goes as what 10;
 * QuickLoginHandler then decides what to show for each.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Message;

import com.fennolio.bal.util.HttpUtil;

import java.util.Map;

class QuickLoginRequestTask implements Runnable {

	private final Map params;
	final PhoneQuickLoginActivity activity;

	QuickLoginRequestTask(PhoneQuickLoginActivity activity, Map params) {
		super();
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void run() {
		try {
			String res = HttpUtil.post("http://api.shop.example/shop_api/api/v1/authCode/quickLogin",params);
			Message message = this.activity.handler.obtainMessage();
			message.what = 6;
			message.obj = res;
			this.activity.handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
			Message message = this.activity.handler.obtainMessage();
			message.what = 10;
			message.obj = e;
			this.activity.handler.sendMessage(message);
		}
	}
}
