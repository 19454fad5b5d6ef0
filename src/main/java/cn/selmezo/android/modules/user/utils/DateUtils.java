/*
 * Turns millisecond timestamps into display text. formatRelativeTime tries its buckets in order
 * (under a minute, under an hour, same calendar day, previous day) and otherwise falls back to the
 * shared yyyy-MM-dd HH:mm formatter. The day checks compare formatted local date strings, and a
 * time of 0 becomes an empty string in formatDate and formatFullDate.
 */
package cn.selmezo.android.modules.user.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

//时间转换

public class DateUtils {
	
	@SuppressLint("SimpleDateFormat")
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	public static String formatRelativeTime(long time) {
		String relativeTime = "";

		long now = System.currentTimeMillis();
		// A future timestamp gives a negative interval, fails the minute and hour checks, and
		// falls through to the day checks.
		long interval = now - time;

		try {
			if (isWithinLastMinute(time)) {
				relativeTime = "刚刚";
			} else if (isWithinLastHour(time)) {
				// Integer division floors the minutes: 125000 ms ago gives 2, so the text is 2
				// followed by 分钟以前.
				relativeTime = "" + (int) (interval / (60 * 1000)) + "分钟以前";
			} else if (isToday(time)) {
				relativeTime = "今天 " + formatDate("HH:mm", time);
			} else if (isYesterday(time)) {
				relativeTime = "昨天 " + formatDate("HH:mm", time);
			} else {
				return formatFullDate(time);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return relativeTime;
	}

	@SuppressLint("SimpleDateFormat")
	public static String formatDate(String pattern, long time) {
		String date = "";

		try {
			if (0 == time) {
				date = "";
			} else {
				SimpleDateFormat sdf = new SimpleDateFormat(pattern);
				date = sdf.format(new Date(time));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return date;
	}

	public static boolean isWithinLastMinute(long time) {
		long now = System.currentTimeMillis();
		long interval = now - time;

		return ((interval < 60 * 1000) && interval >= 0);
	}

	public static boolean isWithinLastHour(long time) {
		long now = System.currentTimeMillis();
		long interval = now - time;

		return ((interval < 60 * 60 * 1000) && interval >= 0);
	}

	public static boolean isToday(long time) {
		String timeString = formatDate("yyyy-MM-dd", time);
		String todayString = formatDate("yyyy-MM-dd", System.currentTimeMillis());

		// A time of 0 formats to an empty string, so it never matches today.
		return todayString.equals(timeString);
	}

	@SuppressLint("SimpleDateFormat")
	public static boolean isYesterday(long time) {
		try {
			String todayString = formatDate("yyyy-MM-dd", System.currentTimeMillis());

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// Parsing today's date string back yields today's local midnight; a time counts as
			// yesterday when it lies within the 24 hours before that midnight.
			Date today = sdf.parse(todayString);

			long interval = today.getTime() - time;
			return ((interval < 1000 * 60 * 60 * 24) && interval >= 0);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return false;
	}

	public static String formatFullDate(long time) {
		if (0 == time) {
			return "";
		}
		return dateFormat.format(new Date(time));
	}
}
