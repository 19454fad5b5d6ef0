/*
 * Handles the sex update result. Code 1 refreshes the shown sex through owner.refreshSex; code 2
 * toasts a failure.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Handler;
import android.os.Message;

import cn.selmezo.android.modules.user.utils.ToastUtil;

class SexUpdateHandler extends Handler {
	final AccountSettingActivity owner;

	SexUpdateHandler(AccountSettingActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.owner.refreshSex();
			break;
		case 2:
			ToastUtil.showToast(this.owner,"修改性别失败");
			break;
		default:
			break;
		}
		// uploading is cleared after every message, whatever its code.
		this.owner.uploading = false;
	}
}
