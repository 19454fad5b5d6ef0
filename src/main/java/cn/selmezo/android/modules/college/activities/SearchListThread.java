/*
 * Fetches one page of search results for the activity's keyword on a background thread and hands
 * it to the UI handler: message 3 for a short page, 1 for a full one, 2 with the exception on
 * failure.
 */
package cn.selmezo.android.modules.college.activities;

import android.os.Message;

import cn.selmezo.android.modules.college.entity.ArticleBean;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

class SearchListThread extends Thread {
	final ArticleSearchListActivity activity;

	SearchListThread(ArticleSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loading = true;
		try {
			// A new refresh starts again at page 0; a load-more keeps the page the handler
			// advanced.
			if (!activity.refreshing) {
				activity.page = 0;
			}
			// The keyword is URL-encoded as UTF-8 so spaces and non-ASCII text survive in the
			// query string.
			String result = HttpUtil.get("http://api.portal.example/app_api/api/v1/article/search?page=" + activity.page + "&page.size=" + activity.pageSize + "&content="
					+ java.net.URLEncoder.encode(activity.keyword, "UTF-8"));
			activity.articles = JSON.parseArray(result, ArticleBean.class);
			// E.g. with pageSize 10, 7 results mean the last page and send 3; 10 results send 1.
			if (activity.articles.size() < activity.pageSize) {
				activity.uiHandler.sendEmptyMessage(3);
			} else {
				activity.uiHandler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = Message.obtain();
			msg.what = 2;
			msg.obj = e;
			activity.uiHandler.sendMessage(msg);
		}
	}
}
