/*
 * Back-button handler for the franchisee list. It finishes the activity, then plays the
 * slide-right exit animation.
 */
package cn.selmezo.android.modules.project;

import android.view.View;

import cn.selmezo.android.R;

class FranchiseeListBackListener implements View.OnClickListener {
	final FranchiseeListActivity activity;

	FranchiseeListBackListener(FranchiseeListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}
}
