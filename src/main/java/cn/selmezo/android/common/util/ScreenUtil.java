package cn.selmezo.android.common.util;

import android.content.Context;

public class ScreenUtil {

	/**
	 * Logical density: 1 at mdpi, 1.5 at hdpi, 2 at xhdpi, 3 at xxhdpi.
	 */
	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
