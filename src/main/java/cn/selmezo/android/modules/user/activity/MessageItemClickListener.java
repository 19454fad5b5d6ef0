/*
 * Opens TongBaoAppActivity for the tapped conversation row, first dropping its channel id from the
 * shared Const.channel_id list. The row's ChatlocalBean is copied into a serialized
 * ProjectDetailBean, and its vpage and project_from are passed as the "url" and "from" extras.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.project.TongBaoAppActivity;
import cn.selmezo.android.modules.project.entity.ChatlocalBean;
import cn.selmezo.android.modules.project.entity.ProjectDetailBean;
import cn.selmezo.android.modules.project.util.Const;

class MessageItemClickListener implements View.OnClickListener {
	final MessageListAdapter adapter;
	private final ChatlocalBean bean;
	MessageItemClickListener(MessageListAdapter adapter,ChatlocalBean bean){this.adapter=adapter;this.bean=bean;}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, TongBaoAppActivity.class);
		// Only the first exact match is removed, and the break also avoids the index shift that
		// remove(j) causes.
		for (int j = 0; j < Const.channel_id.size(); j++) {
			if (bean.getChannel_id().equals(
					Const.channel_id.get(j))) {
				Const.channel_id.remove(j);
				break;
			}
		}
		ProjectDetailBean projectDetailBean = new ProjectDetailBean();
		projectDetailBean.setIdCt(bean.getIdCt());
		projectDetailBean.setIdCpinfo(bean.getChannel_id());
		projectDetailBean.setPrjectid(bean.getProject_id());
		projectDetailBean.setProjectname(bean.getName());
		intent.putExtra("url", bean.getVpage());
		intent.putExtra("from", bean.getProject_from());
		Bundle bundle = new Bundle();
		bundle.putSerializable("projectDetailBean", projectDetailBean);
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
		// Called right after startActivity so the left-push animations replace the default
		// transition.
		adapter.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		
	}
}
