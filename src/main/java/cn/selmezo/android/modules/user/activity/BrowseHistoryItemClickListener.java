/*
 * Opens the project detail screen for one browse-history row, passing the project's title and id
 * with "from" set to "15", then slides the new screen in from the left.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.project.ProjectDetailActivity;
import cn.selmezo.android.modules.user.entity.ProjectBrowseHistoryBean;

class BrowseHistoryItemClickListener implements View.OnClickListener
{
	final BrowseHistoryAdapter adapter;
	private final ProjectBrowseHistoryBean bean;
	
	BrowseHistoryItemClickListener(BrowseHistoryAdapter adapter,ProjectBrowseHistoryBean bean) 
	{
		this.adapter = adapter;
		this.bean = bean;
	}
	
	@Override
	public void onClick(View v) 
	{
		Intent intent = new Intent(adapter.activity, ProjectDetailActivity.class);
		intent.putExtra("title", bean.getProjectname());
		intent.putExtra("pid", bean.getPrjectid());
		intent.putExtra("from", "15");
		adapter.activity.startActivity(intent);
		// The transition override has to come right after startActivity to apply to this launch.
		adapter.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
}
