/*
 * Passes the trimmed search text to saveSearch on click; unlike the keyboard action, blank text is
 * not filtered here.
 */
package cn.selmezo.android.modules.college.activities;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {
	final ArticleSearchActivity activity;

	SearchButtonClickListener(ArticleSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveSearch(activity.searchEdit.getText().toString().trim());
	}
}
