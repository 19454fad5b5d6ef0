package cn.selmezo.android.modules.user.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

	/** 屏幕宽度，像素 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
