/*
 * Keeps the placeholder row's views so a recycled row skips the findViewById lookups.
 */
package cn.selmezo.android.common.list;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 占位条目ViewHolder
 */
class PlaceholderHolder {
	ImageView imageView;
	TextView textView;
	final PlaceholderAdapter adapter;

	PlaceholderHolder(PlaceholderAdapter adapter) {
		this.adapter = adapter;
	}
}
