package cn.selmezo.android.modules.project.widget;

import android.os.Handler;

import cn.selmezo.android.common.session.AppPreferences;

import com.fennolio.bal.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * POSTs the question {pid, userid, ask}; the answer goes to the handler as what 1, a failure as 2.
 */
class AskSubmitTask implements Runnable {

	static final String URL = "http://api.portal.example/portal_api/api/v2/ask/save";

	private final String projectId;
	private final String question;
	private final Handler handler;

	AskSubmitTask(String projectId, String question, Handler handler) {
		this.projectId = projectId;
		this.question = question;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("pid", projectId);
			params.put("userid", AppPreferences.getUserId());
			params.put("ask", question);
			handler.sendMessage(handler.obtainMessage(1, HttpUtil.post(URL, params)));
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(2);
		}
	}
}
