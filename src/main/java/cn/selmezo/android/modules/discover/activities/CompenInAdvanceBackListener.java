/*
 * Back button for the compensation-in-advance screen; it finishes the activity, then plays the
 * slide-right exit animation.
 */
package cn.selmezo.android.modules.discover.activities;

import android.view.View;

import cn.selmezo.android.R;

/**
 * 返回上级界面
 */
class CompenInAdvanceBackListener implements View.OnClickListener {
	final CompenInAdvanceActivity activity;
	
	CompenInAdvanceBackListener(CompenInAdvanceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}
	
}
