package cn.selmezo.android.utils;

/**
 * 字符串工具
 */
public class StringUtils {

	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}
}
