/*
 * Opens ProjectDetailActivity for a row in the claim search results, passing the project name as
 * title and its id as pid.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.project.ProjectDetailActivity;
import cn.selmezo.android.modules.user.entity.ClaimProjectBean;

/** 搜索列表项详情监听类 */
class ClaimItemClickListener implements View.OnClickListener {

	final ClaimSearchListAdapter adapter;
	private final ClaimProjectBean item;

	ClaimItemClickListener(ClaimSearchListAdapter adapter, ClaimProjectBean item) {
		this.adapter = adapter;
		this.item = item;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, ProjectDetailActivity.class);
		intent.putExtra("title", item.getProjectname());
		intent.putExtra("pid", item.getProjectid());
		// Unlike ClaimDetailClickListener, this sets no "from" extra, so the detail screen
		// receives none for search results.
		adapter.activity.startActivity(intent);
		adapter.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

		/** 查看项目详情**/
	}
}
