package cn.selmezo.android.modules.user.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Does nothing. ClaimSearchListAdapter puts its own click listener on each row view.
 */
class ClaimSearchListItemClickListener implements AdapterView.OnItemClickListener {
	final ClaimProjectSearchListActivity activity;

	ClaimSearchListItemClickListener(ClaimProjectSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
	}
}
