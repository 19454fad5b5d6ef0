package cn.selmezo.android.modules.project;

import android.view.View;

/**
 * Sends the offline message form.
 */
class LeaveMessageClickListener implements View.OnClickListener {

	final TongBaoActivity activity;

	LeaveMessageClickListener(TongBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitLeaveMessage();
	}
}
