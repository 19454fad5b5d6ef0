/*
 * Fetches one page of claim search results off the main thread and reports back to
 * ClaimSearchListHandler. It writes fetchedItems and responseDesc on the activity before sending
 * the message, so the handler reads them after they are set.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Message;

import java.net.URLEncoder;

import cn.selmezo.android.modules.user.entity.ClaimProjectBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.HttpUtil;

/** 请求搜索结果列表并传送请求结果集给主线程 */
class ClaimSearchLoadThread extends Thread {
	final ClaimProjectSearchListActivity activity;

	ClaimSearchLoadThread(ClaimProjectSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// loading is set inside the thread, not by the caller, and the handler clears it after
		// every outcome.
		activity.loading = true;
		try {

			if (!activity.refreshing) {
				activity.page = 0;
			}

			String url = "http://api.claimhub.example/app_api/api/v1/search/claim";

			// The keyword is URL-encoded as UTF-8; for example, keyword "a b" with page 2 and
			// pageSize 10 appends ?search_LIKE_itemName=a+b&page=2&page.size=10.
			url = url + "?search_LIKE_itemName=" + URLEncoder.encode(activity.keyword, "UTF-8") + "&page=" + activity.page + "&page.size=" + activity.pageSize;
			JSONObject response = JSON.parseObject(HttpUtil.get(url));
			activity.fetchedItems = JSON.parseArray(response.getString("elements"), ClaimProjectBean.class);
			activity.responseDesc = response.getString("responddesc");

			// A page shorter than pageSize is taken as the end of the results and sends 3; a full
			// page sends 1, even when no more rows exist.
			if (activity.fetchedItems.size() < activity.pageSize) {
				activity.searchListHandler.sendEmptyMessage(3);
			} else {
				activity.searchListHandler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			// Any exception during the request or the parsing is sent as message 2 with the
			// exception attached as obj.
			e.printStackTrace();
			Message msg = Message.obtain();
			msg.what = 2;
			msg.obj = e;
			activity.searchListHandler.sendMessage(msg);
		}
	}
}
