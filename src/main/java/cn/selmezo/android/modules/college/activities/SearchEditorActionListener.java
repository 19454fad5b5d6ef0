/*
 * Runs a search when the keyboard's search action fires with non-blank text.
 */
package cn.selmezo.android.modules.college.activities;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final ArticleSearchActivity activity;

	SearchEditorActionListener(ArticleSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		// Other actions or blank text return false and leave the event to default handling; a
		// field of only spaces trims to empty and is ignored.
		if (actionId == EditorInfo.IME_ACTION_SEARCH && !"".equals(activity.searchEdit.getText().toString().trim())) {
			activity.saveSearch(activity.searchEdit.getText().toString().trim());
			handled = true;
		}
		return handled;
	}
}
