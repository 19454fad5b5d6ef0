package cn.selmezo.android.modules.message.ui;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.message.entity.RedPackageMsgBean;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

/**
 * Loads one page of the user's red-packet messages into pendingMessages and tells the handler:
 * 1 loaded, 2 failed.
 */
class RedPackageLoadThread extends Thread {

	static final String URL = "http://api.portal.example/portal_api/api/v2/message/redPacket";

	final RedPackageMsgActivity activity;

	RedPackageLoadThread(RedPackageMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loading = true;
		try {
			String json = HttpUtil.get(URL + "?uid=" + AppPreferences.getUserId() + "&page=" + activity.pageOffset
					+ "&pageSize=" + activity.pageSize);
			activity.pendingMessages = JSON.parseArray(json, RedPackageMsgBean.class);
			activity.handler.sendEmptyMessage(activity.pendingMessages != null ? 1 : 2);
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(2);
		}
	}
}
