package cn.selmezo.android.modules.other.webview;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final WebViewActivity activity;

	BackClickListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
