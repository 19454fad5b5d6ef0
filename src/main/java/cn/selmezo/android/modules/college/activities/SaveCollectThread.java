/*
 * Posts the user id, article id and title to the collect-save endpoint on a background thread,
 * keeps a value from the JSON reply in pendingUrl for a later delete, and logs a user action.
 */
package cn.selmezo.android.modules.college.activities;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.useraction.UserActionTracker;

import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

class SaveCollectThread extends Thread {
	final CollectClickListener parent;

	SaveCollectThread(CollectClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		try {
			Map<String, String> map = new HashMap<>();
			map.put("userid", AppPreferences.getUserId());
			map.put("projectid", parent.activity.article.getArticleid());
			map.put("title", parent.activity.article.getName());
			String result = HttpUtil.post("http://api.portal.example/app_api/api/v1/collect/article/save", map);
			JSONObject json = JSONObject.parseObject(result);
			// Written from this thread only once the reply arrives; the delete thread reads
			// whatever value is there when it runs.
			parent.activity.pendingUrl = json.getString("");
			UserActionTracker.logAction(parent.activity.getApplicationContext(), "", parent.activity.article.getArticleid());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
