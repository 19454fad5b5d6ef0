package cn.selmezo.android.modules.home.activity;

import android.view.View;

/**
 * Hides the "+1" once its animation has run.
 */
class SupportAnimRunnable implements Runnable {

	final BusinessArticleAcitiviy activity;

	SupportAnimRunnable(BusinessArticleAcitiviy activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.supportAnimView.setVisibility(View.GONE);
	}
}
