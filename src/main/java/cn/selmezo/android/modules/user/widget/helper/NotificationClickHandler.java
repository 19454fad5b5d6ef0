package cn.selmezo.android.modules.user.widget.helper;

import android.content.Context;
import android.content.Intent;

import cn.selmezo.android.modules.other.WelcomeActivity;

import com.umeng.message.UTrack;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * 点击友盟通知的自定义动作：记录点击并打开应用
 */
class NotificationClickHandler extends UmengNotificationClickHandler {

	@Override
	public void dealWithCustomAction(Context context, UMessage message) {
		UTrack.getInstance(context).trackMsgClick(message);
		Intent intent = new Intent(context, WelcomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
