package cn.selmezo.android.modules.project.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.selmezo.android.application.App78Application;

/**
 * Per-channel flags (new message or not), one boolean per key in the "channel_prefs" file.
 */
public class ChannelPrefs {

	public static final String KEY_PREFIX = "channel_";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("channel_prefs", Context.MODE_PRIVATE);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	public static void remove(String key) {
		prefs(App78Application.getInstance()).edit().remove(key).commit();
	}
}
