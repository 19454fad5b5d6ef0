/*
 * Mirrors the Tongbao web page's load progress and title onto the activity's views. Reaching 100
 * percent hides the progress bar and sets isTimeout, which stops TongbaoTimeoutTask from showing
 * its error dialog.
 */
package cn.selmezo.android.modules.other;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TongbaoChromeClient extends WebChromeClient {
	final TongbaoActivity activity;	
	TongbaoChromeClient(final TongbaoActivity activity) { this.activity = activity; }
	
	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}
	
	@Override
	public void onProgressChanged(WebView view, int progress) {
		activity.loadProgress.setProgress(progress);
		if(progress == 100) {
			activity.loadProgress.setVisibility(View.GONE);
			// After a full load, the pending timeout task returns early instead of cancelling the
			// page.
			activity.isTimeout = true;
		}		
		super.onProgressChanged(view, progress);
	}
	
	@Override
	public void onReceivedTitle(WebView view, String title) {
		// The title is taken from view.getTitle() rather than from the title argument.
		activity.titleTv.setText(view.getTitle());
		super.onReceivedTitle(view, title);
	}
	
}
