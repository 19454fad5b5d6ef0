/*
 * Closes the article screen when its close view is clicked and plays the right-push exit
 * animation.
 */
package cn.selmezo.android.modules.college.activities;

import android.view.View;

import cn.selmezo.android.R;

class ArticleCloseListener implements View.OnClickListener {
	final ArticleContentActivity activity;

	ArticleCloseListener(ArticleContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		// Called right after finish() so the animation applies to this exit.
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
