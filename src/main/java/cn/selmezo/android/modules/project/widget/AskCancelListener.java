package cn.selmezo.android.modules.project.widget;

import android.view.View;

class AskCancelListener implements View.OnClickListener {

	final AskDialog dialog;

	AskCancelListener(AskDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
