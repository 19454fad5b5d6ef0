/*
 * Click handler for one franchisee row. It opens FranchiseeDetailMapActivity with the row's bean
 * under the BUSINESSADDRESSITEMBEAN extra and slides the new screen in from the left. The bean is
 * fixed when getView creates the listener, and getView creates a new listener on every bind, so a
 * recycled row never opens a stale store.
 */
package cn.selmezo.android.modules.project;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.project.entity.BusinessAddressItemBean;

class FranchiseeListItemClickListener implements View.OnClickListener {
	final FranchiseeListAdapter adapter;
	private final BusinessAddressItemBean bean;

	FranchiseeListItemClickListener(FranchiseeListAdapter adapter, BusinessAddressItemBean bean) {
		super();
		this.adapter = adapter;
		this.bean = bean;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.activity,
				FranchiseeDetailMapActivity.class);
		i.putExtra("BUSINESSADDRESSITEMBEAN", bean);
		adapter.activity.startActivity(i);
		adapter.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
