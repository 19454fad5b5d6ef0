package cn.selmezo.android.modules.user.activity;

import android.content.Intent;
import android.view.View;

/**
 * The "send picture" row: the problem is described (with a picture) on the feedback screen.
 */
class NormalIssueFirstClickListener implements View.OnClickListener {

	final NormalIssueActivity activity;

	NormalIssueFirstClickListener(NormalIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, FeedbackActivity.class));
	}
}
