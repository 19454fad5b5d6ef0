package cn.selmezo.android.modules.home.activity;

import android.view.View;

/**
 * A tap on the failed loading view loads the channels again.
 */
class NewCastLoadingClickListener implements View.OnClickListener {

	final BusinessNewCastActivity activity;

	NewCastLoadingClickListener(BusinessNewCastActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.loadingView.getState() == 4) {
			activity.loadingView.setState(2);
			activity.loadData();
		}
	}
}
