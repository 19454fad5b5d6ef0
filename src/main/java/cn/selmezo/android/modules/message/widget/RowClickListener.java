package cn.selmezo.android.modules.message.widget;

import android.view.View;

class RowClickListener implements View.OnClickListener {

	final MessageHeaderView view;
	private final int which;

	RowClickListener(MessageHeaderView view, int which) {
		this.view = view;
		this.which = which;
	}

	@Override
	public void onClick(View v) {
		if (view.listener != null) {
			view.listener.onMessageHeadClicked(which);
		}
	}
}
