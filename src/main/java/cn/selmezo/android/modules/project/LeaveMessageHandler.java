package cn.selmezo.android.modules.project;

import android.os.Handler;
import android.os.Message;

import cn.selmezo.android.modules.user.utils.ToastUtil;

/**
 * 1: the message is stored (the form is cleared); 2: it is not. Either way another may be sent.
 */
class LeaveMessageHandler extends Handler {

	final TongBaoActivity activity;

	LeaveMessageHandler(TongBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.isSubmitting = false;
		if (msg.what == 1) {
			ToastUtil.showToast(activity, "留言成功，我们会尽快与您联系");
			activity.clearLeaveMessageForm();
		} else {
			ToastUtil.showError(activity, "留言失败，请稍后再试");
		}
	}
}
