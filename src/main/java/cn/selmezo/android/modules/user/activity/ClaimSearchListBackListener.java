/*
 * Finishes the search results screen and plays the push_right enter and exit animations.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.R;

class ClaimSearchListBackListener implements View.OnClickListener {
	final ClaimProjectSearchListActivity activity;

	ClaimSearchListBackListener(ClaimProjectSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
