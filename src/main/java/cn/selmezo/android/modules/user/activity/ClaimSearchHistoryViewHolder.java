/*
 * Caches a history row's text view so that a recycled row skips the view lookup.
 */
package cn.selmezo.android.modules.user.activity;

import android.widget.TextView;

/** 认领项目搜索历史记录缓存 */
class ClaimSearchHistoryViewHolder {

	public TextView titleView; // 标题
	final ClaimSearchHistoryAdapter owner;

	ClaimSearchHistoryViewHolder(ClaimSearchHistoryAdapter owner) {
		this.owner = owner;
	}
}
