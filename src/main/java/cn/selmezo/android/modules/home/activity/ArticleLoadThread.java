package cn.selmezo.android.modules.home.activity;

import com.fennolio.bal.util.HttpUtil;

/**
 * Fetches the article page (detailUrl) for the web view: supportHandler 10 with the HTML, 12 on
 * failure.
 */
class ArticleLoadThread extends Thread {

	final BusinessArticleAcitiviy activity;

	ArticleLoadThread(BusinessArticleAcitiviy activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			String html = HttpUtil.get(activity.detailUrl);
			activity.supportHandler.sendMessage(activity.supportHandler.obtainMessage(10, html));
		} catch (Exception e) {
			e.printStackTrace();
			activity.supportHandler.sendEmptyMessage(12);
		}
	}
}
