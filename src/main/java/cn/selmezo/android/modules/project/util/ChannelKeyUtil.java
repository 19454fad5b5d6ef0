package cn.selmezo.android.modules.project.util;

import cn.selmezo.android.common.session.AppPreferences;

/**
 * Key of the signed-in user's channel data: the user id ("visitor" when none) and the suffix.
 */
public class ChannelKeyUtil {

	public static String getKey(String suffix) {
		String name = AppPreferences.getUserId() == null ? "" : AppPreferences.getUserId();
		if (name.equals("")) {
			name = "visitor";
		}
		return name + suffix;
	}
}
