package cn.selmezo.android.modules.project;

import android.os.Handler;
import android.os.Message;

import cn.selmezo.android.modules.user.utils.ToastUtil;

/**
 * 1: the call is placed (the answer's text, or a default); 2: it is not.
 */
class CallStatusHandler extends Handler {

	final TongBaoActivity activity;

	CallStatusHandler(TongBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			ToastUtil.showToast(activity, msg.obj == null ? "呼叫成功，请注意接听来电" : String.valueOf(msg.obj));
		} else {
			ToastUtil.showError(activity, msg.obj == null ? "呼叫失败，请稍后再试" : String.valueOf(msg.obj));
		}
	}
}
