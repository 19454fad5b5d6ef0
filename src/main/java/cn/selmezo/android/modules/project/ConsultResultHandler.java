/*
 * Reacts on the UI thread to the offline-message result. Code 1 shows a toast, hides the keyboard
 * of the content field and clears the form. For code 2, a server text is shown and the form is
 * also cleared, while a network-down exception only gets a toast. The requesting flag is reset
 * after every message, whatever its code.
 */
package cn.selmezo.android.modules.project;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.selmezo.android.modules.user.utils.ToastUtil;

class ConsultResultHandler extends Handler {
	final TongBaoAppActivity activity;

	ConsultResultHandler(TongBaoAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			ToastUtil.showToast(this.activity, "");

			InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// 关闭软键盘
			imm.hideSoftInputFromWindow(this.activity.offlineContentEdit.getWindowToken(), 0);

			this.activity.clearMessageForm();
		}
			break;
		case 2:
			if (msg.obj != null) {
				if (msg.obj instanceof Exception) {
					Exception e = (Exception) msg.obj;
					// Other exceptions leave the form as typed, so the user can send it again.
					if (e.getMessage() != null && e.getMessage().contains("net is not Active")) {
						ToastUtil.showToast(this.activity, "");
					}
				} else if (msg.obj instanceof String) {
					ToastUtil.showToast(this.activity, (String) msg.obj);

					InputMethodManager imm = (InputMethodManager) this.activity
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					// 关闭软键盘
					imm.hideSoftInputFromWindow(this.activity.offlineContentEdit.getWindowToken(), 0);
					this.activity.clearMessageForm();
				}
			} else {
				Toast.makeText(this.activity, "", Toast.LENGTH_LONG).show();
			}
			break;

		default:
			break;
		}

		// Reset last, outside the switch, so codes other than 1 and 2 also clear it.
		this.activity.requesting = false;
	}
}
