/*
 * Shows the outcome of a call-back request on the UI thread. Code 1 hides the keyboard of the
 * offline phone field and shows a waiting toast. Code 2 shows a toast chosen by the type of the
 * message payload.
 */
package cn.selmezo.android.modules.project;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class CallResultHandler extends Handler {
	final TongBaoAppActivity activity;

	CallResultHandler(TongBaoAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// 关闭软键盘
			imm.hideSoftInputFromWindow(this.activity.offlinePhoneEdit.getWindowToken(), 0);
			Toast.makeText(this.activity, "您的电话已进入呼叫平台\n" + "请耐心等待", Toast.LENGTH_SHORT).show();

		}
			break;
		case 2:
			if (msg.obj != null) {
				if (msg.obj instanceof Exception) {
					Exception e = (Exception) msg.obj;
					// Only exceptions whose message mentions the inactive network get a toast; any
					// other exception is dropped without feedback.
					if (e.getMessage() != null && e.getMessage().contains("net is not Active"))
						Toast.makeText(this.activity, "", Toast.LENGTH_SHORT).show();
				} else if (msg.obj instanceof String) {
					Toast.makeText(this.activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
				}
			} else {
				// Reached when the payload is null, for example when the server sent no
				// description.
				Toast.makeText(this.activity, "", Toast.LENGTH_LONG).show();
			}
			break;

		default:
			break;
		}
	}
}
