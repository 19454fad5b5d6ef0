/*
 * Cancels the page load on any SSL error the WebView reports, so content from a connection with a
 * certificate problem is not shown.
 */
package cn.selmezo.android.modules.user.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SslIgnoreWebViewClient extends WebViewClient
{
	final FunctionInfoActivity activity;
	
	SslIgnoreWebViewClient(FunctionInfoActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) 
	{
		handler.cancel();
	}
}
