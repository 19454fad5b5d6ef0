/*
 * Opens ProjectDetailActivity for the item's bound project, passing its name and id, and adds the
 * slide transition only when the context is an Activity.
 */
package cn.selmezo.android.modules.project.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.project.ProjectDetailActivity;

class ProjectItemClickListener implements View.OnClickListener {
	final ProjectItemView owner ;
	
	ProjectItemClickListener(ProjectItemView owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View view) {
		// bean is read at click time, so a rebind before the tap opens the newer project.
		Intent _inte = new Intent(owner.getContext(), ProjectDetailActivity.class);
		_inte.putExtra("title", owner.bean.getProjectname());
		_inte.putExtra("pid", owner.bean.getProjectid());
		owner.getContext().startActivity(_inte);
		if (owner.getContext() instanceof Activity){
			((Activity)owner.getContext()).overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
		}
	}
}
