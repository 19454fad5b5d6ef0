/*
 * Runs on the looper of the AlipayHelper that owns it and turns pay messages into toasts and
 * screen changes. Code 1 carries the raw SDK result from PayRunnable: status 9000 sets two static
 * fields and finishes the activity, 8000 shows a pending toast, and any other status shows a
 * failure toast. Code 2 shows its obj as text. Other codes are ignored.
 */
package cn.selmezo.android.modules.user.widget.helper;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.selmezo.android.modules.user.activity.MyRedPackageUpdateActivity;
import cn.selmezo.android.modules.user.upload.MyRedPackageFragment2;
import cn.selmezo.android.modules.user.utils.pay.PayResult;

class PayResultHandler extends Handler {
	final  AlipayHelper payer;

	PayResultHandler(AlipayHelper payer) {
		this.payer = payer;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			String rawResult = (String) msg.obj;
			// PayResult splits the raw result string so its resultStatus can be compared.
			PayResult payResult = new PayResult(rawResult);

			// resultStatus 为“9000”表示支付成功
			String resultStatus = payResult.getResultStatus();
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(payer.activity, "", Toast.LENGTH_SHORT).show();
				// Both static fields are set before finish(), so they hold their new values by the
				// time the activity closes.
				MyRedPackageUpdateActivity.EMPTY_STRING = "thirdPay";
				MyRedPackageFragment2.loadFailed = true; 
				payer.activity.finish();
			} else {
				// Pending and failed results leave the activity open, so the user can retry.
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(payer.activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(payer.activity, "", Toast.LENGTH_SHORT).show();
				}
			}
		}
			break;
		case 2: {
			// obj is joined by string concatenation, so a null obj shows as "null".
			Toast.makeText(payer.activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT)
					.show();
		}
			break;
		default:
			break;
		}
	}
}
