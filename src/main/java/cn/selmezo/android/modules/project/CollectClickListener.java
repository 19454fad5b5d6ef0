/*
 * Runs only when the user is logged in and no detail load is running. It shows a loading dialog,
 * then calls the load with the opposite of the collect button's selected state.
 */
package cn.selmezo.android.modules.project;

import android.view.View;

import cn.selmezo.android.modules.project.util.LoginChecker;

/** 收藏 */
class CollectClickListener implements View.OnClickListener {
	final ProjectDetailActivity activity;
	CollectClickListener(ProjectDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (LoginChecker.checkLoggedIn(activity)
				&& !activity.detailLoading) {
			activity.dialog.showLoading(activity.collectButton.isSelected() ? "" : "");
			activity.loadDetailAsync(!activity.collectButton.isSelected());
		}
	}

}
