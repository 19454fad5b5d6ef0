/*
 * Swaps the article's loading view and body according to WebView page events.
 */
package cn.selmezo.android.modules.college.activities;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ArticleWebViewClient extends WebViewClient {
	final ArticleContentActivity activity;

	ArticleWebViewClient(ArticleContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The body is shown only for a load the load handler started; after an error ready is
		// false, so the error view stays up.
		if (activity.ready) {
			activity.loadingView.setVisibility(View.GONE);
			activity.bodyLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.bodyLayout.setVisibility(View.GONE);
		activity.loadingView.setState(4);
		// Clearing ready keeps the onPageFinished call that follows a failed page from hiding the
		// error view.
		activity.ready = false;
	}
}
