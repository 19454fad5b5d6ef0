/*
 * Holds the image and date views of one activity area row; the adapter caches it as the row view's
 * tag.
 */
package cn.selmezo.android.modules.discover.activities;

import android.widget.TextView;

import cn.selmezo.android.common.widget.CacheImageView;

class ActivityAreaViewHolder {
	final ActivityAreaAdapter adapter;
	
	ActivityAreaViewHolder(ActivityAreaAdapter adapter) {
		this.adapter = adapter;
	}
	
	public CacheImageView image;
	public TextView title;
}
