/*
 * Fetches one page of the current folder's articles on a background thread and posts the outcome
 * to collegeHandler. It posts 3 when fewer than pageSize rows arrive, 1 for a full page, and 2
 * with the exception on any failure. It writes activity.fetched itself, which the handler then
 * reads.
 */
package cn.selmezo.android.modules.college.activities;

import android.os.Message;

import cn.selmezo.android.modules.college.entity.ArticleBean;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

class LoadArticlesThread extends Thread {
	final CollegeActivity activity;

	LoadArticlesThread(CollegeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loading = true;
		try {
			if (!activity.loadingMore) {
				// A refresh starts again from page 0, while load-more reuses the page the handler
				// advanced.
				activity.page = 0;
			}
			String secondFolderId = activity.folderId;
			// Folder 0 is sent as an empty secondfolderid parameter.
			if (secondFolderId.equals("0")) {
				secondFolderId = "";
			}
			String artString = HttpUtil.get("http://api.college.example/mobile_api/api/v1/article/list" + "?page="
					+ activity.page + "&" + "page.size=" + activity.pageSize
					+ "&" + "secondfolderid=" + secondFolderId);
			activity.fetched = JSON.parseArray(artString, ArticleBean.class);
			// With pageSize 10, a reply of 7 rows posts 3 and ends paging. A reply of exactly 10
			// rows posts 1, so the next load-more may return no rows.
			if (activity.fetched.size() < activity.pageSize) {
				activity.collegeHandler.sendEmptyMessage(3);
			} else {
				activity.collegeHandler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = Message.obtain();
			msg.what = 2;
			msg.obj = e;
			activity.collegeHandler.sendMessage(msg);
		}
	}
}
