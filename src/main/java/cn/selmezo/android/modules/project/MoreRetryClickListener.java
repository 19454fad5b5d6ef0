/*
 * Retry tap handler. Only from loading state 4, which MoreActivityHandler sets on failure, does it
 * move to state 2 and rerun initScreen.
 */
package cn.selmezo.android.modules.project;

import android.view.View;

class MoreRetryClickListener implements View.OnClickListener {

	final MoreActivity activity;

	MoreRetryClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.loadingView.getState() == 4) {
			activity.loadingView.setState(2);
			activity.initScreen();
		}
	}
}
