package cn.selmezo.android.modules.other.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Links open in the same view.
 */
class PageWebViewClient extends WebViewClient {

	final WebViewActivity activity;

	PageWebViewClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
