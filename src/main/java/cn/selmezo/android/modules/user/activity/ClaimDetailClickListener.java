/*
 * Opens ProjectDetailActivity for the tapped claim project on the adapter's activity and plays the
 * slide-in animation, passing the project name as title, its id as pid and the fixed from value
 * "16".
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.project.ProjectDetailActivity;
import cn.selmezo.android.modules.user.entity.ClaimProjectBean;

class ClaimDetailClickListener implements View.OnClickListener {
	final ClaimProjectAdapter host;
	private final ClaimProjectBean claimBean;

	ClaimDetailClickListener(ClaimProjectAdapter host, ClaimProjectBean claimBean) {
		this.host = host;
		this.claimBean = claimBean;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		/** 查看项目详情**/
		
		Intent intent = new Intent(host.activity, ProjectDetailActivity.class);
		intent.putExtra("title", claimBean.getProjectname());
		intent.putExtra("pid", claimBean.getProjectid());
		// "16" is stored as a String extra, so the receiving screen has to read it as a string and
		// not as an int.
		intent.putExtra("from", "16");
		host.activity.startActivity(intent);
		host.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		
		
	}
}
