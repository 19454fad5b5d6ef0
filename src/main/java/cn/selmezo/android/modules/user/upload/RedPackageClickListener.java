/*
 * Moves the red-packet selection to the tapped row. If the row differs from the selection captured
 * at bind time, it writes the position to the fragment's pageOffset and refreshes the adapter,
 * which redraws the icons. Tapping the already selected row does nothing.
 */
package cn.selmezo.android.modules.user.upload;

import android.annotation.SuppressLint;
import android.view.View;

class RedPackageClickListener implements android.view.View.OnClickListener {
	final RedPackageAdapter adapter;

	private final int previousPosition; 
	private final int position;

	RedPackageClickListener(RedPackageAdapter adapter, int current, int position) {
		this.adapter = adapter;
		this.previousPosition = current;
		this.position = position;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		if (previousPosition != position) {
			adapter.fragment.pageOffset = position;
			adapter.notifyDataSetChanged();
		}
	}
}
