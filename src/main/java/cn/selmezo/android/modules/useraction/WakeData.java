package cn.selmezo.android.modules.useraction;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Start-up and share analytics events.
 */
public class WakeData {

	public static void onEvent(Context context, String eventId) {
		MobclickAgent.onEvent(context, eventId);
	}

	public static void onEventWithLabel(Context context, String eventId, String label) {
		MobclickAgent.onEvent(context, eventId, label);
	}
}
