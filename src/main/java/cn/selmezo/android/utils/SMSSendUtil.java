package cn.selmezo.android.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

/**
 * 后台发送短信; 发送与送达结果以 SMS_SEND_ACTIOIN / SMS_DELIVERED_ACTION 广播回报
 */
public class SMSSendUtil {

	public static void sendSmsQuiet(Context context, String content, String phone) {
		PendingIntent sent = PendingIntent.getBroadcast(context, 0,
				new Intent("SMS_SEND_ACTIOIN").setPackage(context.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
		PendingIntent delivered = PendingIntent.getBroadcast(context, 0,
				new Intent("SMS_DELIVERED_ACTION").setPackage(context.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
		SmsManager.getDefault().sendTextMessage(phone, null, content, sent, delivered);
	}
}
