/*
 * Closes the claim search screen. It hides the keyboard for the search box first, then finishes
 * the activity with the momentary animation for both enter and exit.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.utils.ToastUtil;

/** 返回按钮点击事件 */
class ClaimSearchBackListener implements View.OnClickListener {
	final ClaimProjectSearchActivity activity;

	ClaimSearchBackListener(ClaimProjectSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ToastUtil.hideSoftInput(activity, activity.searchEditText);
		activity.finish();
		activity.overridePendingTransition(R.anim.momentary, R.anim.momentary);
	}
}
