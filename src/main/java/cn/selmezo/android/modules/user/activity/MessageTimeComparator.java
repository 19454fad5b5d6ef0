/*
 * Orders ChatlocalBeans newest first. It parses each time string as "yyyy-MM-dd HH:mm:ss" and
 * compares the second date against the first.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;

import cn.selmezo.android.modules.project.entity.ChatlocalBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

class MessageTimeComparator implements Comparator {
	final MyMessageActivity activity;
	MessageTimeComparator(MyMessageActivity activity){this.activity=activity;}
	@SuppressLint("SimpleDateFormat")
	@Override
	public int compare(Object lhs, Object rhs) {
		ChatlocalBean p1 = (ChatlocalBean) lhs;
		ChatlocalBean p2 = (ChatlocalBean) rhs;
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		// Dates start at the epoch and stay there if parsing fails, so a bean with an unparseable
		// time sorts after every bean whose parsed time is later than the epoch.
		java.util.Date dt1 = new java.util.Date(0);
		java.util.Date dt2 = new java.util.Date(0);
		try {
			dt1 = sdf.parse(p1.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			dt2 = sdf.parse(p2.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dt2.compareTo(dt1);
	}

}
