/*
 * Opens the share screen for the loaded project. The extras carry this activity's class name as
 * origin, the project name as both title and summary, the small logo as image, and an info-page
 * link built from the project id.
 */
package cn.selmezo.android.modules.project;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.modules.other.ShareActivity;

/** 分享 */
class ShareClickListener implements View.OnClickListener {
	final ProjectDetailActivity activity;
	ShareClickListener(ProjectDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), ShareActivity.class);
		intent.putExtra("from", ProjectDetailActivity.class.getName());
		intent.putExtra("" , activity.projectDetail.getPrjectid());
		intent.putExtra("title", activity.projectDetail.getProjectname());
		intent.putExtra("summary", activity.projectDetail.getProjectname());
		intent.putExtra("sharedUrl", "http://api.projects.example/app_api/project/info?projectId=" + activity.projectDetail.getPrjectid());
		intent.putExtra("imageUrl", activity.projectDetail.getSmallLogoPath());
		activity.startActivity(intent);
	}

}
