/*
 * Mirrors the web page's load progress and title onto WebActivity. firstLoad is true only at 100
 * percent, which lets WebTouchListener block touches while a page is still loading.
 */
package cn.selmezo.android.modules.other;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebProgressChromeClient extends WebChromeClient {
	final WebActivity activity;
	public WebProgressChromeClient(final WebActivity activity) {this.activity = activity;}
	
	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}
	
	@Override
	public void onProgressChanged(WebView view, int progress) {
		activity.loadProgress.setProgress(progress);
		if(progress == 100) {
			activity.loadProgress.setVisibility(View.GONE);
			// A later progress value below 100, from a new load, sets firstLoad back to false.
			activity.firstLoad = true;
		} else {
			activity.firstLoad = false;
		}
		super.onProgressChanged(view, progress);
	}
	
	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.titleTv.setText(view.getTitle());
		super.onReceivedTitle(view, title);
	}
	
}
