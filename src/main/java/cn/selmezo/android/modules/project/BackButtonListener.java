package cn.selmezo.android.modules.project;

import android.view.View;

import cn.selmezo.android.R;

class BackButtonListener implements View.OnClickListener {

	final ProjectAskActivity activity;

	BackButtonListener(ProjectAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
