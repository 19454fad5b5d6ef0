/*
 * Back button for the app detail screen: finishes the activity, then applies the slide-right exit
 * animation.
 */
package cn.selmezo.android.modules.discover.activities;

import android.view.View;

import cn.selmezo.android.R;

/**
 * 返回用户上级页
 */
class AppInfoBackListener implements View.OnClickListener{
	final AppInfoActivity activity;
	
	AppInfoBackListener(AppInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}
	
}
