/*
 * Runs a search when the keyboard's search action fires and the trimmed text of the box is not
 * empty.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** 搜索输入框回车键搜索监听 */
class ClaimSearchEditorActionListener implements TextView.OnEditorActionListener {
	final ClaimProjectSearchActivity activity;

	ClaimSearchEditorActionListener(ClaimProjectSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH && !"".equals(activity.searchEditText.getText().toString().trim())) {
			activity.performSearch(activity.searchEditText.getText().toString().trim());
			// Returning true consumes the action; any other action or an empty box returns false,
			// so the default editor handling still runs.
			return true;
		}
		return false;
	}
}
