/*
 * Starts a search with the trimmed text of the search box; unlike the keyboard search action, this
 * path does not skip empty text.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

/** 搜索按钮点击事件 */
class ClaimSearchButtonListener implements View.OnClickListener {
	final ClaimProjectSearchActivity activity;

	ClaimSearchButtonListener(ClaimProjectSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.performSearch(activity.searchEditText.getText().toString().trim());
	}
}
