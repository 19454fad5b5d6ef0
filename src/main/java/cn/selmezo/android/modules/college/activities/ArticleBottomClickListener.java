package cn.selmezo.android.modules.college.activities;

import android.view.View;

class ArticleBottomClickListener implements View.OnClickListener {
	final ArticleContentActivity activity;

	ArticleBottomClickListener(ArticleContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// state 4 is set after a page load error; switching to 2 starts loading again
		if (activity.loadingView.getState() == 4) {
			activity.loadingView.setState(2);
		}
	}
}
