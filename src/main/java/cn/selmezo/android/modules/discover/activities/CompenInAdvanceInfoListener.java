/*
 * Opens CompensationInfoActivity from the compensation-in-advance screen with a slide-left
 * transition and passes no extras.
 */
package cn.selmezo.android.modules.discover.activities;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;

/**
 * 补偿说明详细信息跳转
 */
class CompenInAdvanceInfoListener implements View.OnClickListener {
	final CompenInAdvanceActivity activity;
	
	CompenInAdvanceInfoListener(CompenInAdvanceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
                CompensationInfoActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
}
