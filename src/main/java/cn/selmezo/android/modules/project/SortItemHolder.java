/*
 * View holder caching one sort row's text and icon views, kept as the row view's tag by
 * SortListAdapter.
 */
package cn.selmezo.android.modules.project;

import android.widget.ImageView;
import android.widget.TextView;

class SortItemHolder {
	public TextView textView;
	public ImageView iconView;

	final SortListAdapter adapter;

	SortItemHolder(SortListAdapter adapter) {
		this.adapter = adapter;
	}
}
