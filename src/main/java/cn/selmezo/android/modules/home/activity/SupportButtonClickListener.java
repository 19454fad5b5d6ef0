package cn.selmezo.android.modules.home.activity;

import android.view.View;

/**
 * Supports the article (once).
 */
class SupportButtonClickListener implements View.OnClickListener {

	final BusinessArticleAcitiviy activity;

	SupportButtonClickListener(BusinessArticleAcitiviy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isSupportEnabled()) {
			activity.onSupportClicked();
		}
	}
}
