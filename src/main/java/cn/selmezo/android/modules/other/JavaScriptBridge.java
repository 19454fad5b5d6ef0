package cn.selmezo.android.modules.other;

import android.content.Context;
import android.webkit.JavascriptInterface;

/**
 * What an article page's script may ask of the app ("ShangJiApi"): which screen shows it and the
 * article's id.
 */
public class JavaScriptBridge {

	final Context context;
	private final String from;
	private final String articleId;

	public JavaScriptBridge(Context context, String from, String articleId) {
		this.context = context;
		this.from = from;
		this.articleId = articleId;
	}

	@JavascriptInterface
	public String getFrom() {
		return from;
	}

	@JavascriptInterface
	public String getArticleId() {
		return articleId;
	}
}
