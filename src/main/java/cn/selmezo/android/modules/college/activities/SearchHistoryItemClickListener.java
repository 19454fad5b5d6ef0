/*
 * Runs a history search again with the text the row's holder shows at click time, not the text it
 * had when bound.
 */
package cn.selmezo.android.modules.college.activities;

import android.view.View;

class SearchHistoryItemClickListener implements View.OnClickListener {
	final SearchHistoryAdapter adapter;
	private final SearchHistoryViewHolder holder;

	SearchHistoryItemClickListener(SearchHistoryAdapter adapter, SearchHistoryViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.saveSearch(holder.textView.getText().toString());
	}
}
