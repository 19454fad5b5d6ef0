/*
 * Reports the feedback submission result on the main thread. Message 1 closes the loading dialog,
 * confirms, and closes the screen. Message 2 closes the dialog and shows the network or failure
 * toast.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.selmezo.android.modules.user.utils.ToastUtil;

/** 反馈结果响应 */
class FeedbackHandler extends Handler {
	final FeedbackActivity activity;

	FeedbackHandler(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:// 反馈成功
			activity.dialog.cancel();
			Toast.makeText(activity, "提交成功", Toast.LENGTH_LONG).show();
			activity.closeWithAnimation();
			break;
		case 2:// 反馈失败
			activity.dialog.cancel();
			// A network exception shows the network toast. Any other failure shows "提交失败".
			if (msg.obj != null && msg.obj instanceof Exception) {
				Exception exception = (Exception) msg.obj;
				if (exception.getMessage() != null && exception.getMessage().contains("net is not Active")) {
					ToastUtil.showToast(activity.getApplicationContext(), "网络连接失败，请检查您的网络");
				} else
					Toast.makeText(activity, "提交失败", Toast.LENGTH_LONG).show();
			} else
				Toast.makeText(activity, "提交失败", Toast.LENGTH_LONG).show();
			break;
		}
		// Cleared after every message, unknown what values included, so FeedbackSubmitListener
		// accepts a new submit.
		activity.submitting = false;
	}
}
