/*
 * Reruns a search for the phrase a history row shows, reading it from the holder's text view when
 * the row is tapped rather than capturing it at bind time.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

/** 项目搜索历史记录列表项点击事件 */
class ClaimSearchHistoryItemClickListener implements View.OnClickListener {
	final ClaimSearchHistoryAdapter adapter;
	private final ClaimSearchHistoryViewHolder holder;

	ClaimSearchHistoryItemClickListener(ClaimSearchHistoryAdapter adapter, ClaimSearchHistoryViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		//点击列表列表跳到搜索界面
		adapter.activity.performSearch(holder.titleView.getText().toString());
	}
}
