/*
 * Requests a red packet for the current project off the calling thread and reports to the
 * activity's history handler. It sends message 1 when the reply's status is "0". It sends message
 * 2 for any other status, a null reply or any exception.
 */
package cn.selmezo.android.modules.project;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;
import com.fennolio.bal.util.PackageUtil;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.utils.ChannelUtil;

/** 获取红包请求 */
class RedPacketFetchThread extends Thread {
	final ProjectDetailActivity activity;
	RedPacketFetchThread(ProjectDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		try {
			// The parsed reply is stored in the shared extraJson field before any message is sent,
			// so the handler reads this request's result.
			activity.extraJson = JSON.parseObject(HttpUtil.get("http://api.projects.example/app_api/api/v1/redPacket?projectId=" +
					activity.projectDetail.getPrjectid() + "&uid=" + AppPreferences.getUserId()
					+ "&fromurl=" + activity.projectDetail.getVpage()
					+ "&version=" + PackageUtil.getAppVersionName()
					+ "&tag=" + activity.from + "&channel=" + ChannelUtil.getChannel(activity)
					+ "&deviceId=" + AppPreferences.getOrCreateDeviceId()));
			if (activity.extraJson != null && "0".equals(activity.extraJson.getString("status"))) {
				activity.historyHandler.sendEmptyMessage(1);
			} else {
				activity.historyHandler.sendEmptyMessage(2);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.historyHandler.sendEmptyMessage(2);
		}
	}

}
