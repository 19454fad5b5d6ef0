/*
 * Opens the phone-binding screen for the project detail page, passing that page's class name as
 * both the "to" and "from" extras along with the activity's pid, then plays the slide-left
 * transition.
 */
package cn.selmezo.android.modules.project;

import android.content.Intent;

import cn.selmezo.android.R;

class BindPhoneRedirectRunnable implements Runnable {
	final ClaimClickListener handler;
	BindPhoneRedirectRunnable(ClaimClickListener handler) {
		this.handler = handler;
	}
	@Override
	public void run() {
		Intent intent = new Intent(handler.activity, BindPhoneActivity.class);
		String from = ProjectDetailActivity.class.getName();
		intent.putExtra("to", from);
		intent.putExtra("from", from);
		intent.putExtra("pid", handler.activity.pid);
		handler.activity.startActivity(intent);
		handler.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

}
