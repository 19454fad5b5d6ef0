package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.R;

class NormalIssueImageClickListener implements View.OnClickListener {

	final NormalIssueActivity activity;

	NormalIssueImageClickListener(NormalIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.h_out1, R.anim.h_out2);
	}
}
