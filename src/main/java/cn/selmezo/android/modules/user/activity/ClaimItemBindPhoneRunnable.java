/*
 * Opens the phone-binding screen for a search-result project once the one-second delay posted by
 * ClaimItemImageClickListener runs out. It reaches the activity through the listener's adapter
 * field. It passes the same from, to and pid extras as the claim-list path, so the bind screen
 * gets the same input from both.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.Intent;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.project.BindPhoneActivity;
import cn.selmezo.android.modules.user.entity.ClaimProjectBean;

class ClaimItemBindPhoneRunnable implements Runnable {
	final ClaimItemImageClickListener adapter;
	private final ClaimProjectBean item;

	ClaimItemBindPhoneRunnable(ClaimItemImageClickListener adapter, ClaimProjectBean item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void run() {
			Intent intent = new Intent(adapter.adapter.activity, BindPhoneActivity.class);
			intent.putExtra("from", "ClaimProject");
			intent.putExtra("to", "Claim");
			intent.putExtra("pid", item.getProjectid());
			adapter.adapter.activity.startActivity(intent);
			adapter.adapter.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
