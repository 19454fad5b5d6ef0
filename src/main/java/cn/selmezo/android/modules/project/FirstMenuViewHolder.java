/*
 * Caches a first-menu row's TextView in the row's tag so that recycled rows skip findViewById.
 */
package cn.selmezo.android.modules.project;

import android.widget.TextView;

class FirstMenuViewHolder {

	final FirstMenuAdapter outer;

	FirstMenuViewHolder(
			FirstMenuAdapter adapter) {
		this.outer = adapter;
	}

	public TextView titleView;
}
