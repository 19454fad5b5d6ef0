package cn.selmezo.android.modules.home.activity;

import android.view.View;

/**
 * Supports the article (once).
 */
class SupportLayoutClickListener implements View.OnClickListener {

	final BusinessArticleAcitiviy activity;

	SupportLayoutClickListener(BusinessArticleAcitiviy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isSupportEnabled()) {
			activity.onSupportClicked();
		}
	}
}
