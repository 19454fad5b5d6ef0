package cn.selmezo.android.modules.useraction;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * User-action analytics: every form sends one Umeng event, with the value as its label when given.
 */
public class UserActionTracker {

	public static void track(Context context, String eventId) {
		MobclickAgent.onEvent(context, eventId);
	}

	public static void track(Context context, String eventId, String value) {
		MobclickAgent.onEvent(context, eventId, value);
	}

	public static void trackEvent(Context context, String eventId) {
		track(context, eventId);
	}

	public static void trackEvent(Context context, String eventId, String value) {
		track(context, eventId, value);
	}

	public static void trackAction(Context context, String eventId) {
		track(context, eventId);
	}

	public static void trackAction(Context context, String eventId, String value) {
		track(context, eventId, value);
	}

	public static void trackEventWithValue(Context context, String eventId, String value) {
		track(context, eventId, value);
	}

	public static void recordAction(Context context, String eventId, String value) {
		track(context, eventId, value);
	}

	public static void record(Context context, String eventId, String value) {
		track(context, eventId, value);
	}

	public static void recordEvent(Context context, String eventId) {
		track(context, eventId);
	}

	public static void logAction(Context context, String eventId, String value) {
		track(context, eventId, value);
	}

	public static void onEvent(Context context, String eventId) {
		track(context, eventId);
	}

	public static void onEventWithUser(Context context, String eventId, String userId) {
		track(context, eventId, userId);
	}
}
