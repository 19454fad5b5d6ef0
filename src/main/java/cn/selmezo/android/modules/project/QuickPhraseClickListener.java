package cn.selmezo.android.modules.project;

import android.view.View;

class QuickPhraseClickListener implements View.OnClickListener {

	final TongBaoActivity activity;
	private final String phrase;

	QuickPhraseClickListener(TongBaoActivity activity, String phrase) {
		this.activity = activity;
		this.phrase = phrase;
	}

	@Override
	public void onClick(View v) {
		activity.inputEditText.setText(phrase);
		activity.sendMessage();
	}
}
