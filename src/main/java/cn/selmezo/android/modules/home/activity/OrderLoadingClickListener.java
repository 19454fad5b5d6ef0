package cn.selmezo.android.modules.home.activity;

import android.view.View;

/**
 * A tap on the failed loading view loads the recommendations again.
 */
class OrderLoadingClickListener implements View.OnClickListener {

	final BusinessOrderActivity activity;

	OrderLoadingClickListener(BusinessOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.loadingView.getState() == 4) {
			activity.loadingView.setState(2);
			activity.loadRecommend();
		}
	}
}
