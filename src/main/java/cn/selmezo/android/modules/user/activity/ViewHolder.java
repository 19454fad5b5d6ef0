/*
 * Row cache for PreferenceListAdapter: it holds the label TextView found once at inflation and is
 * stored as the row view's tag for reuse.
 */
package cn.selmezo.android.modules.user.activity;

import android.widget.TextView;

class ViewHolder {
	TextView label;
	final PreferenceListAdapter adapter;

	ViewHolder(PreferenceListAdapter adapter) {
		this.adapter = adapter;
	}
}
