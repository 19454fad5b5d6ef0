package cn.selmezo.android.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具: 日期以 yyyy-MM-dd 表示
 */
public class TimeUtil {

	public static String getTcTimeStr(long time) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
	}

	public static String getToday() {
		return getTcTimeStr(System.currentTimeMillis());
	}
}
