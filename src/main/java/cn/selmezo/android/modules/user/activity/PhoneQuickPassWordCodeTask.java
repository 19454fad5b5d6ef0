package cn.selmezo.android.modules.user.activity;

import android.os.Message;

import com.fennolio.bal.util.HttpUtil;

import java.util.Map;

/**
 * Asks for a code to be sent to the phone; the answer goes to the result handler as what 2, a
 * failure as what 3.
 */
class PhoneQuickPassWordCodeTask implements Runnable {

	final PhoneQuickPassWordActivity activity;
	private final Map<String, String> params;

	PhoneQuickPassWordCodeTask(PhoneQuickPassWordActivity activity, Map<String, String> params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void run() {
		Message msg = activity.resultHandler.obtainMessage();
		try {
			msg.obj = HttpUtil.post("http://api.shop.example/shop_api/api/v1/authCode/quickLogin", params);
			msg.what = 2;
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = 3;
			msg.obj = e.getMessage();
		}
		activity.resultHandler.sendMessage(msg);
	}
}
