package cn.selmezo.android.modules.home.activity;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

/**
 * Reads the article's support count (status 0 reads, 1 adds one): supportHandler 1 with it.
 */
class SupportCountThread extends Thread {

	final BusinessArticleAcitiviy activity;

	SupportCountThread(BusinessArticleAcitiviy activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			String url = activity.articleSupportCountUrl.replace("status=1", "status=0") + activity.articleId;
			String count = JSON.parseObject(HttpUtil.get(url)).getString("count");
			activity.supportHandler.sendMessage(activity.supportHandler.obtainMessage(1, count));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
