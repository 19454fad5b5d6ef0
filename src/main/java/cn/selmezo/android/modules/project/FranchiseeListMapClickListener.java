/*
 * Map button handler that opens FindStoreAllInMapActivity with every loaded store, passing
 * selectedList as a Serializable extra under LISTBUSINESSADD. Nothing happens while the list is
 * null.
 */
package cn.selmezo.android.modules.project;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;

import java.io.Serializable;

class FranchiseeListMapClickListener implements View.OnClickListener {
	final FranchiseeListActivity activity;

	FranchiseeListMapClickListener(FranchiseeListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedList != null) {
			Intent intent = new Intent(activity,
					FindStoreAllInMapActivity.class);
			intent.putExtra("LISTBUSINESSADD",
					(Serializable) activity.selectedList);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
		}
	}
}
