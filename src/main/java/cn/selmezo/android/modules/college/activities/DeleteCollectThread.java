/*
 * Sends the delete-collection request on a background thread, posting the collection id that the
 * status or save thread stored in pendingUrl.
 */
package cn.selmezo.android.modules.college.activities;

import com.fennolio.bal.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

class DeleteCollectThread extends Thread {
	final CollectClickListener parent;

	DeleteCollectThread(CollectClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		try {
			Map<String, String> map = new HashMap<>();
			map.put("", parent.activity.pendingUrl);
			HttpUtil.post("http://api.portal.example/app_api/api/v1/collect/article/delete", map);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
