package cn.selmezo.android.modules.home.activity;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

/**
 * Adds the user's support to the article: supportHandler 2 with the new count, 3 on failure.
 */
class SupportSaveThread extends Thread {

	final BusinessArticleAcitiviy activity;

	SupportSaveThread(BusinessArticleAcitiviy activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			String count = JSON.parseObject(HttpUtil.get(activity.articleSupportCountUrl + activity.articleId)).getString("count");
			activity.supportHandler.sendMessage(activity.supportHandler.obtainMessage(2, count));
		} catch (Exception e) {
			e.printStackTrace();
			activity.supportHandler.sendEmptyMessage(3);
		}
	}
}
