/*
 * Back button for the web screen: finishes the activity and plays the push-right transition.
 */
package cn.selmezo.android.modules.other;

import android.view.View;

import cn.selmezo.android.R;

class WebBackClickListener implements View.OnClickListener {
	final WebActivity activity;	
	WebBackClickListener(final WebActivity activity) { this.activity = activity; }
	
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

}
