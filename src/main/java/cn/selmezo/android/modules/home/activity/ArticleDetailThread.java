package cn.selmezo.android.modules.home.activity;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

/**
 * Fetches the article's details (share texts and whether the user supported it): supportHandler
 * 11 with the JSON object.
 */
class ArticleDetailThread extends Thread {

	static final String URL = "http://api.portal.example/portal_api/api/v2/article/detail?articleId=";

	final BusinessArticleAcitiviy activity;

	ArticleDetailThread(BusinessArticleAcitiviy activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Object detail = JSON.parseObject(HttpUtil.get(URL + activity.articleId));
			activity.supportHandler.sendMessage(activity.supportHandler.obtainMessage(11, detail));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
