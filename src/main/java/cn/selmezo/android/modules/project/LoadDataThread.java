package cn.selmezo.android.modules.project;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

/**
 * Loads one page of the project's questions and answers ({best: [...], list: [...]}) for the
 * handler: 1 with the answer, 2 on failure.
 */
class LoadDataThread extends Thread {

	static final String URL = "http://api.portal.example/portal_api/api/v2/ask/list";

	final ProjectAskActivity activity;

	LoadDataThread(ProjectAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loading = true;
		Message msg = activity.handler.obtainMessage();
		try {
			msg.obj = JSON.parseObject(HttpUtil.get(URL + "?pid=" + activity.projectId + "&page=" + activity.pageIndex
					+ "&page.size=" + activity.pageSize));
			msg.what = 1;
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = 2;
		}
		activity.handler.sendMessage(msg);
	}
}
