package cn.selmezo.android.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.selmezo.android.application.App78Application;
import cn.selmezo.android.common.session.AppPreferences;

/**
 * Stored state of the screens of the portal version: what AppPreferences holds is read there,
 * the rest is kept beside it in the same preference file.
 */
public class PrefUtil {

	private static SharedPreferences prefs() {
		return App78Application.getInstance().getSharedPreferences("settings_preference", Context.MODE_PRIVATE);
	}

	public static String getSavedPhone() {
		return AppPreferences.getPhoneNum();
	}

	public static String getUserId() {
		return AppPreferences.getUserId();
	}

	public static void setGuideShown(boolean shown) {
		prefs().edit().putBoolean("tongbao_guide_shown", shown).commit();
	}

	public static void setChannelUnread(boolean unread) {
		prefs().edit().putBoolean("channel_unread", unread).commit();
	}

	/** Ads are off unless a setting turned them on. */
	public static boolean isAdEnabled() {
		return prefs().getBoolean("ad_enabled", false);
	}
}
