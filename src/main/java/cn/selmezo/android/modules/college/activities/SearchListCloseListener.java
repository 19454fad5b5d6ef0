/*
 * Closes the search result list screen on click and plays the right-push animation, the same exit
 * the article close listener uses.
 */
package cn.selmezo.android.modules.college.activities;

import android.view.View;

import cn.selmezo.android.R;

class SearchListCloseListener implements View.OnClickListener {
	final ArticleSearchListActivity activity;

	SearchListCloseListener(ArticleSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
