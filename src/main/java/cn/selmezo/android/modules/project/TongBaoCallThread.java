package cn.selmezo.android.modules.project;

import cn.selmezo.android.common.session.AppPreferences;

import com.alibaba.fastjson.JSONObject;
import cn.selmezo.android.modules.user.utils.ChannelUtil;
import com.fennolio.bal.util.HttpUtil;
import com.fennolio.bal.util.PackageUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for a free call between the number given and the project's company: callStatusHandler 1
 * with the answer's text when placed, 2 when not.
 */
class TongBaoCallThread extends Thread {

	final TongBaoActivity activity;
	private final String callerNumber;

	TongBaoCallThread(TongBaoActivity activity, String callerNumber) {
		this.activity = activity;
		this.callerNumber = callerNumber;
	}

	@Override
	public void run() {
		try {
			Map<String, String> postData = new HashMap<String, String>();
			postData.put("itemId", activity.projectId);
			postData.put("callerNum", callerNumber);
			postData.put("channel", ChannelUtil.getChannel(activity));
			postData.put("version", PackageUtil.getAppVersionName());
			postData.put("deviceId", AppPreferences.getOrCreateDeviceId());
			postData.put("vpage", activity.url);
			postData.put("tag", activity.sourceFrom);
			JSONObject answer = JSONObject.parseObject(HttpUtil.post("http://api.example/app_api/api/v1/my/call", postData));
			int what = "1".equals(answer.getString("responsecode")) ? 1 : 2;
			activity.callStatusHandler.sendMessage(activity.callStatusHandler.obtainMessage(what, answer.getString("responsedesc")));
		} catch (Exception e) {
			e.printStackTrace();
			activity.callStatusHandler.sendEmptyMessage(2);
		}
	}
}
