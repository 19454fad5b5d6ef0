package cn.selmezo.android.modules.message.ui;

import cn.selmezo.android.modules.project.entity.ChatlocalBean;

import java.util.Comparator;

/**
 * Newest last message first ("yyyy-MM-dd HH:mm:ss" strings compare in time order), or oldest
 * first when reversed.
 */
class MessageTimeComparator implements Comparator<ChatlocalBean> {

	private final boolean reversed;

	MessageTimeComparator(boolean reversed) {
		this.reversed = reversed;
	}

	@Override
	public int compare(ChatlocalBean a, ChatlocalBean b) {
		String ta = a.getTime() == null ? "" : a.getTime();
		String tb = b.getTime() == null ? "" : b.getTime();
		return reversed ? ta.compareTo(tb) : tb.compareTo(ta);
	}
}
