package cn.selmezo.android.modules.user.widget.helper;

import android.content.Context;
import android.content.Intent;

import cn.selmezo.android.common.session.AppPreferences;

import com.umeng.message.IUmengRegisterCallback;

/**
 * 友盟推送注册成功：保存推送码并通知主界面
 */
class RegisterCallback implements IUmengRegisterCallback {
	private final Context context;

	RegisterCallback(Context context) {
		this.context = context;
	}

	@Override
	public void onRegistered(String registrationId) {
		AppPreferences.setUmPushToken(registrationId);
		context.sendBroadcast(new Intent("callback_receiver_action"));
	}
}
