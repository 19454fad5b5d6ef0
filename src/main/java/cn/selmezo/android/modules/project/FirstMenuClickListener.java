/*
 * Row tap handler. A tap on any row other than activity.selectedIndex calls selectFirstCategory
 * and redraws the adapter to move the highlight; tapping the selected row does nothing.
 */
package cn.selmezo.android.modules.project;

import android.view.View;

class FirstMenuClickListener implements View.OnClickListener {

	final FirstMenuAdapter adapter;

	private final int position;

	FirstMenuClickListener(FirstMenuAdapter adapter,
			int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.activity.selectedIndex != position) {
			adapter.activity.selectFirstCategory(position);
			adapter.notifyDataSetChanged();
		}
	}
}
