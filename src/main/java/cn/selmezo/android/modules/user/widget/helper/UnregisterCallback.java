package cn.selmezo.android.modules.user.widget.helper;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.IUmengUnregisterCallback;

/**
 * 友盟推送注销后通知主界面
 */
class UnregisterCallback implements IUmengUnregisterCallback {
	private final Context context;

	UnregisterCallback(Context context) {
		this.context = context;
	}

	@Override
	public void onUnregistered(String registrationId) {
		context.sendBroadcast(new Intent("callback_receiver_action"));
	}
}
