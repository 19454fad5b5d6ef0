package cn.selmezo.android.modules.project;

import android.view.View;

/**
 * A tap in the text box closes the face panel.
 */
class InputClickListener implements View.OnClickListener {

	final TongBaoActivity activity;

	InputClickListener(TongBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.emojiGroup.setVisibility(View.GONE);
	}
}
