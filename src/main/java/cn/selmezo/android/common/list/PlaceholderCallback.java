/*
 * Receives the clicked view when the placeholder row is tapped.
 */
package cn.selmezo.android.common.list;

import android.view.View;

/**
 * 占位条目点击回调
 */
public interface PlaceholderCallback {
	void onItemClicked(View view);
}
