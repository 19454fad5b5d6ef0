package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.R;

class ProjectConsultBackListener implements View.OnClickListener {
	final ProjectConsultActivity activity;

	ProjectConsultBackListener(ProjectConsultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
