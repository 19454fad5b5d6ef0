/*
 * Click handler that forwards to the activity's onMessageClick; the clicked view is ignored.
 */
package cn.selmezo.android.modules.project;

import android.view.View;

class ChatShowSortClickListener implements View.OnClickListener {

	final TongBaoAppActivity activity;

	ChatShowSortClickListener(TongBaoAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onMessageClick();
	}
}
