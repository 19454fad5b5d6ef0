/*
 * Opens the project detail for a tapped consultation row, with "from" set to "13". When the
 * project's delete status is "0", only a tip is shown and nothing opens.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.project.ProjectDetailActivity;
import cn.selmezo.android.modules.user.entity.MyConsultBean;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class ConsultItemClickListener implements View.OnClickListener
{
	final MyConsultAdapter adapter;
	private final MyConsultBean bean;
	
	ConsultItemClickListener(MyConsultAdapter adapter, MyConsultBean bean) 
	{
		this.adapter = adapter;
		this.bean = bean;
	}
	
	@SuppressLint({ "NewApi", "CommitTransaction" })
	@Override
	public void onClick(View v) 
	{
		// A null status becomes an empty string so the comparison cannot throw; a null status
		// therefore opens the detail like any value other than "0".
		String prjDeleteStatus = bean.getProjectDeleteStatus()==null?"":bean.getProjectDeleteStatus();
		if(prjDeleteStatus.equals("0")){
			ToastUtil.showTip(adapter.activity, "该项目已下架！");
		}else{
			Intent intent = new Intent(adapter.activity, ProjectDetailActivity.class);
			intent.putExtra("title", bean.getProjectname());
			intent.putExtra("pid", bean.getProjectid());
			intent.putExtra("from", "13");
			adapter.activity.startActivity(intent);
			
			adapter.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}

	}
}
