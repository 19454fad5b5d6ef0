/*
 * Shows the activity's project-info helper whenever the bound view is tapped, with no other
 * checks.
 */
package cn.selmezo.android.modules.project;

import android.view.View;

/** 显示弹框 */
class DialogClickListener implements View.OnClickListener {
	final ProjectDetailActivity activity;
	DialogClickListener(ProjectDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.projectInfoHelper.show();
	}

}
