/*
 * Opens the phone-binding screen for one claim project when run; ClaimButtonListener posts it with
 * a one-second delay. It reaches the activity through two hops, the listener's adapter and that
 * adapter's activity, and marks the intent as coming from a claim on project pid.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.Intent;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.project.BindPhoneActivity;
import cn.selmezo.android.modules.user.entity.ClaimProjectBean;

class ClaimBindPhoneRunnable implements Runnable {
	/**
	 * Kept so run can reach host.host.activity, because the listener itself holds no activity.
	 */
	final ClaimButtonListener host;
	private final ClaimProjectBean claimBean;

	ClaimBindPhoneRunnable(ClaimButtonListener host, ClaimProjectBean claimBean) {
		this.host = host;
		this.claimBean = claimBean;
	}

	@Override
	public void run() {
		Intent intent = new Intent(host.host.activity, BindPhoneActivity.class);
		intent.putExtra("from", "ClaimProject");
		intent.putExtra("to", "Claim");
		intent.putExtra("pid", claimBean.getProjectid());
		host.host.activity.startActivity(intent);
		host.host.activity.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
	
		/** 跳到绑定手机页面 **/
		
	}
}
