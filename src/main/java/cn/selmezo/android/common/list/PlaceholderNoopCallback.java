/*
 * Ignores clicks; PlaceholderAdapter installs it when it is given a null callback.
 */
package cn.selmezo.android.common.list;

import android.view.View;

/**
 * 占位条目的默认回调，什么都不执行
 *
 */
class PlaceholderNoopCallback implements PlaceholderCallback {
	final PlaceholderAdapter adapter;

	PlaceholderNoopCallback(PlaceholderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClicked(View view) {
		
	}
}
