/*
 * Next-step button: records a tracking event labelled with activity.from, then opens
 * CompensationActivity with from as an extra and slides it in from the left.
 */
package cn.selmezo.android.modules.discover.activities;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.useraction.UserActionTracker;

/**
 * 下一步按钮
 */
class CompenInAdvanceNextListener implements View.OnClickListener {
	final CompenInAdvanceActivity activity;
	
	CompenInAdvanceNextListener(CompenInAdvanceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		UserActionTracker.trackEvent(activity, "", activity.from);
		Intent methodintent = new Intent(activity,CompensationActivity.class);
		// Appending an empty string turns from into a String, so a null value arrives as the text
		// null.
		methodintent.putExtra("from", activity.from+"");
		activity.startActivity(methodintent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
}
