/*
 * Asks the server on a background thread whether the logged-in user has collected the current
 * article and reports to the content handler: message 0 for not collected, 1 for collected, 2 with
 * the exception on failure.
 */
package cn.selmezo.android.modules.college.activities;

import android.os.Message;

import cn.selmezo.android.common.session.AppPreferences;

import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.HttpUtil;

class CollectStatusThread extends Thread {
	final ArticleContentActivity activity;

	CollectStatusThread(ArticleContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			String result = HttpUtil.get("http://api.portal.example/app_api/api/v1/collect/isCollectArticle?userid=" + AppPreferences.getUserId() + "&articleid="
					+ activity.article.getArticleid());
			JSONObject json = JSONObject.parseObject(result);
			String status = json.getString("collectId");
			// A collectId of "0" means not collected; any other value is kept in pendingUrl, which
			// the delete thread later posts.
			if ("0".equals(status)) {
				Message msg = Message.obtain();
				msg.what = 0;
				activity.contentHandler.sendMessage(msg);
			} else {
				activity.pendingUrl = json.getString("collectId");
				activity.contentHandler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = Message.obtain();
			msg.what = 2;
			msg.obj = e;
			activity.contentHandler.sendMessage(msg);
		}
	}
}
