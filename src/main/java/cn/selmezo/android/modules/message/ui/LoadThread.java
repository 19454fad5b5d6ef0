package cn.selmezo.android.modules.message.ui;

import cn.selmezo.android.modules.message.entity.ActivityMsgBean;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

/**
 * Loads one page of activity messages (page pageOffset, pageSize items) into pendingMessages and
 * tells the loader: 1 loaded, 2 failed.
 */
class LoadThread extends Thread {

	static final String URL = "http://api.portal.example/portal_api/api/v2/message/activity";

	final ActivityMsgActivity activity;

	LoadThread(ActivityMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loading = true;
		try {
			String json = HttpUtil.get(URL + "?page=" + activity.pageOffset + "&pageSize=" + activity.pageSize);
			activity.pendingMessages = JSON.parseArray(json, ActivityMsgBean.class);
			activity.loader.sendEmptyMessage(activity.pendingMessages != null ? 1 : 2);
		} catch (Exception e) {
			e.printStackTrace();
			activity.loader.sendEmptyMessage(2);
		}
	}
}
