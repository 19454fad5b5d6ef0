/*
 * Leaves the search screen: hides the soft keyboard from the search field, finishes the activity
 * and uses the momentary animation for both directions.
 */
package cn.selmezo.android.modules.college.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.selmezo.android.R;

class SearchBackClickListener implements View.OnClickListener {
	final ArticleSearchActivity activity;

	SearchBackClickListener(ArticleSearchActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden before finish(), using the search field's window token while that
		// window still exists.
		imm.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
		activity.finish();
		activity.overridePendingTransition(R.anim.momentary, R.anim.momentary);
	}
}
