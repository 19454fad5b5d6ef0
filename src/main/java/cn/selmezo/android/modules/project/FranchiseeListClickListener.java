/*
 * Opens the franchisee list screen for the current project, passing the activity's pid field as
 * the "pid" extra, and plays the slide-left transition.
 */
package cn.selmezo.android.modules.project;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;

/** 查看加盟者列表 */
class FranchiseeListClickListener implements View.OnClickListener {
	final ProjectDetailActivity activity;
	FranchiseeListClickListener(ProjectDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent it = new Intent(activity, FranchiseeListActivity.class);
		it.putExtra("pid" , activity.pid);
		activity.startActivity(it);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

}
