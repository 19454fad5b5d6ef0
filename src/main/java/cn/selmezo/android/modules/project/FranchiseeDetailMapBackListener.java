/*
 * Back-button handler for the detail map. It finishes the activity, then replaces the default exit
 * animation with the push-right pair so the page slides out to the right.
 */
package cn.selmezo.android.modules.project;

import android.view.View;

import cn.selmezo.android.R;

/**
 * 
 * @ClassName: FranchiseeDetailMapBackListener
 * @Description: 详情页地图-返回
 *
 */
class FranchiseeDetailMapBackListener implements View.OnClickListener {
	final FranchiseeDetailMapActivity activity;

	FranchiseeDetailMapBackListener(FranchiseeDetailMapActivity activity) {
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
