/*
 * Back-button handler for the all-stores map. It finishes the activity, then overrides the exit
 * animation with the push-right pair so the screen slides out to the right.
 */
package cn.selmezo.android.modules.project;

import android.view.View;

import cn.selmezo.android.R;

/**
 * 
 * @ClassName: FindStoreAllInMapBackListener 
 * @Description: 返回按钮Listener
 *
 */
class FindStoreAllInMapBackListener implements View.OnClickListener {
	final FindStoreAllInMapActivity activity;

	FindStoreAllInMapBackListener(FindStoreAllInMapActivity activity) {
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
