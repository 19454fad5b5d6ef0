/*
 * Caches the text view of one search history row for recycling.
 */
package cn.selmezo.android.modules.college.activities;

import android.widget.TextView;

class SearchHistoryViewHolder {
	public TextView textView;
	final SearchHistoryAdapter adapter;

	SearchHistoryViewHolder(SearchHistoryAdapter adapter) {
		this.adapter = adapter;
	}
}
