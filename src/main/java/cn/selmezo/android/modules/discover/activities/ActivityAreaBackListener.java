/*
 * Back button handler that closes the activity area screen and plays the slide-right exit
 * animation, set right after finish().
 */
package cn.selmezo.android.modules.discover.activities;

import android.view.View;

import cn.selmezo.android.R;

/**
 * 活动首页顶部返回按钮
 */
class ActivityAreaBackListener implements View.OnClickListener {

	final ActivityAreaActivity activity;
	
	ActivityAreaBackListener(ActivityAreaActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}

}
