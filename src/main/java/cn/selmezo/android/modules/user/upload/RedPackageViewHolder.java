/*
 * Holds one red-packet row's child views. RedPackageAdapter fills it when the row is inflated and
 * reuses it when the row is recycled.
 */
package cn.selmezo.android.modules.user.upload;

import android.widget.ImageView;
import android.widget.TextView;

class RedPackageViewHolder {
	TextView nameView;
	TextView numberView;
	TextView timeView;
	TextView moneyView;
	ImageView iconView;

	final  RedPackageAdapter adapter;
	RedPackageViewHolder(RedPackageAdapter adapter) {
		this.adapter = adapter;
	}
}
