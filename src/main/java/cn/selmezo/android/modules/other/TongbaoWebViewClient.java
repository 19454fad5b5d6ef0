/*
 * Drives the Tongbao page-load timeout. Each page start replaces the activity's timer with a fresh
 * one that runs TongbaoTimeoutTask after activity.timeout milliseconds. A finished page cancels
 * that timer and closes the loading dialog.
 */
package cn.selmezo.android.modules.other;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Timer;

class TongbaoWebViewClient extends WebViewClient {
	final TongbaoActivity activity;	
	TongbaoWebViewClient(final TongbaoActivity activity) { this.activity = activity; }
	@Override
	public void onPageFinished(WebView view, String url) {
		activity.dialog.cancel();
		super.onPageFinished(view, url);
		// Cancelling here prevents the timeout task from running after a successful load.
		activity.timer.cancel();
		activity.timer.purge();
	}
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Any earlier timer is cancelled so that only the newest page start can raise the timeout.
		if (activity.timer != null) {
			activity.timer.cancel();
		}
		activity.timer = new Timer();
		TongbaoTimeoutTask timeoutTask = new TongbaoTimeoutTask(this);
		// The first run comes after activity.timeout milliseconds, and it repeats every 1
		// millisecond until the timer is cancelled.
		activity.timer.schedule(timeoutTask, activity.timeout, 1);
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
        return super.shouldOverrideUrlLoading(view, url);
	}
}
