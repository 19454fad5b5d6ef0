/*
 * Back button for the Tongbao screen: finishes the activity and plays the push-right transition.
 */
package cn.selmezo.android.modules.other;

import android.view.View;

import cn.selmezo.android.R;

class TongbaoBackClickListener implements View.OnClickListener {
	final TongbaoActivity activity;	
	TongbaoBackClickListener(final TongbaoActivity activity) { this.activity = activity; }
	
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
}
