package cn.selmezo.android.utils;

/**
 * 判断字符串是否全为汉字
 */
public class IsChinese {

	public static boolean isAllChinese(String str) {
		if (str == null || str.length() == 0) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			if (Character.UnicodeBlock.of(str.charAt(i)) != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
				return false;
			}
		}
		return true;
	}
}
