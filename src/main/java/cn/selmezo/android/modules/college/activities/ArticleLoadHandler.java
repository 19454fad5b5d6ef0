/*
 * Starts loading the article: marks the activity ready and loads the article's detail URL into its
 * WebView.
 */
package cn.selmezo.android.modules.college.activities;

import android.os.Handler;
import android.os.Message;

class ArticleLoadHandler extends Handler {
	final ArticleContentActivity activity;

	ArticleLoadHandler(ArticleContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The ready flag lets the WebView client reveal the body once the page finishes.
		activity.ready = true;
		String url = activity.article.getDetailUrl();
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + activity.article.getDetailUrl();
		}
		activity.webView.loadUrl(url);
	}
}
