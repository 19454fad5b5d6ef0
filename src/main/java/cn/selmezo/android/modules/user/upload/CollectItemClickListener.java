/*
 * Opens the project detail screen when a collected item is tapped, passing that item's project
 * name and id plus a fixed "from" value, and slides the new screen in from the right.
 */
package cn.selmezo.android.modules.user.upload;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.project.ProjectDetailActivity;
import cn.selmezo.android.modules.user.entity.CollectBean;

class CollectItemClickListener implements View.OnClickListener {
	final CollectAdapter adapter;
	private final CollectBean bean;

	CollectItemClickListener(CollectAdapter adapter, CollectBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		Intent intent = new Intent(this.adapter.fragment.getActivity(), ProjectDetailActivity.class);
		intent.putExtra("title", this.bean.getProjectname());
		intent.putExtra("pid", this.bean.getProjectid());
		intent.putExtra("from", "14");
		// The screen is started from the fragment, not its activity, so the fragment's own
		// onActivityResult receives the reply under request code 1537.
		this.adapter.fragment.startActivityForResult(intent, 1537);
		this.adapter.fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
