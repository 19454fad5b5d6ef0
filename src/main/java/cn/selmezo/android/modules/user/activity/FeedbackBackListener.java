/*
 * Leaves the feedback screen. It hides the keyboard for the content box, then finishes with the
 * push_right animations.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class FeedbackBackListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackBackListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ToastUtil.hideSoftInput(activity, activity.contentEditText);
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
