/*
 * Forwards a tap on the placeholder row to the adapter's current callback. The callback is looked
 * up only when the tap happens.
 */
package cn.selmezo.android.common.list;

import android.view.View;

/**
 * 占位条目的点击事件监听器
 *
 */
class PlaceholderClickListener implements View.OnClickListener {
	final PlaceholderAdapter adapter;

	PlaceholderClickListener(PlaceholderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// Guards against setListener(null) being called after construction.
		if (adapter.listener != null) {
			adapter.listener.onItemClicked(v);
		}
	}
}
