/*
 * Opens ProjectDetailActivity for one project, passing the title, pid and a from tag. When click
 * logging is on, it records the action first. It finishes with a push-left transition.
 */
package cn.selmezo.android.common.list;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.common.entity.ProjectBean;
import cn.selmezo.android.modules.project.ProjectDetailActivity;
import cn.selmezo.android.modules.useraction.UserActionTracker;

/**
 * 项目列表点击回调 
 */
class ProjectItemClickListener implements View.OnClickListener {
	final ProjectAdapter adapter;
	private final int position;
	private final ProjectBean p;

	ProjectItemClickListener(ProjectAdapter adapter, int position, ProjectBean p) {
		this.adapter = adapter;
		this.position = position;
		this.p = p;
	}

	@Override
	public void onClick(View v) {
		if (adapter.logClicks) {
			// Position and project id are joined with no separator; position 3 with id "88" gives
			// "388".
			UserActionTracker.recordAction(adapter.activity, "", "" + position + "" + p.getProjectid());// 记录用户动作
		}
		Intent it = new Intent(adapter.activity, ProjectDetailActivity.class);
		it.putExtra("title", p.getProjectname());
		it.putExtra("pid", p.getProjectid());
		if (adapter.logClicks) {
			// With logging on, the position is appended to the tag. For example, tag "-1" at
			// position 2 gives "-12".
			it.putExtra("from", adapter.fromTag + position);
		} else {
			it.putExtra("from", adapter.fromTag);
		}
		adapter.activity.startActivity(it);
		adapter.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
