package cn.selmezo.android.modules.other;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

class WebShareUrlClient extends WebViewClient {
	final WebActivity activity;	
	WebShareUrlClient(final WebActivity activity) { this.activity = activity; }
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// An empty URL also takes this path.
		if(TextUtils.isEmpty(url) || !url.startsWith("share://")) {
			activity.loadProgress.setVisibility(View.VISIBLE);
			view.loadUrl(url);
			return true;
		}
		Map<String, String> params = WebActivity.parseShareUrl(url);
		try {
			String title = params.get("title");
			String summary = params.get("text");
			String imageUrl = params.get("imageUrl");
			// A missing key yields null, and the startsWith calls below then throw inside the try,
			// so the share is skipped.
			String sharedUrl = params.get("shareUrl");
			// 为缺少冒号的 http 或 https 地址补上冒号
			if(!imageUrl.startsWith("http:") && !imageUrl.startsWith("https:") && imageUrl.startsWith("http")) {
				imageUrl = imageUrl.replaceFirst("^(https?)", "$1:");
			}
			if(!sharedUrl.startsWith("http:") && !sharedUrl.startsWith("https:") && sharedUrl.startsWith("http")) {
				sharedUrl = sharedUrl.replaceFirst("^(https?)", "$1:");
			}
			activity.startShareActivity(title, summary, sharedUrl, imageUrl);
		} catch(Exception e) {
			e.printStackTrace();
		}
        return true;
	}
}
