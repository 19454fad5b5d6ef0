package cn.selmezo.android.modules.project;

import android.view.View;

/**
 * Asks for a free call to the number typed.
 */
class CallClickListener implements View.OnClickListener {

	final TongBaoActivity activity;

	CallClickListener(TongBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.callPhone();
	}
}
