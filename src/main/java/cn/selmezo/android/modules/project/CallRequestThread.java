/*
 * Asks the server, on a background thread, to call the user back about the current project, and
 * reports the outcome to the activity's uiHandler. The caller number is saved to preferences
 * first. It is then posted with the project id, channel, app version, device id, and the page and
 * tag the user came from. Code 1 is sent when responsecode is "1"; code 2 carries either the
 * thrown exception or the server's responsedesc.
 */
package cn.selmezo.android.modules.project;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.HttpUtil;
import com.fennolio.bal.util.PackageUtil;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.utils.ChannelUtil;
import cn.selmezo.android.modules.useraction.UserActionTracker;

import java.util.HashMap;
import java.util.Map;

/** 电话呼叫线程 */
class CallRequestThread extends Thread {
	final TongBaoAppActivity activity;

	private final String callerNumber;

	CallRequestThread(TongBaoAppActivity activity, String callerNumber) {
		this.activity = activity;
		this.callerNumber = callerNumber;
	}

	@Override
	public void run() {
		String jsonResult;
		String respondcode, responddesc;
		respondcode = "";
		responddesc = "";
		com.alibaba.fastjson.JSONObject object;

		// Saved before the request, so the number is kept even when the call fails.
		AppPreferences.setLastConsultName(callerNumber);

		try {
			// 呼叫项目id及呼叫号码
			Map postData = new HashMap();
			postData.put("itemId", this.activity.projectId);
			postData.put("callerNum", callerNumber);

			postData.put("channel", ChannelUtil.getChannel(this.activity));

			/* app版本 */
			String curVersionName = PackageUtil.getAppVersionName();
			postData.put("version", curVersionName);

			postData.put("deviceId", AppPreferences.getOrCreateDeviceId());

			// 添加来源入口
			postData.put("vpage", this.activity.url);
			postData.put("tag", this.activity.from);

			/* 呼叫接口 */
			jsonResult = HttpUtil.post("http://api.example/app_api/api/v1/my/call", postData);
			object = JSONObject.parseObject(jsonResult);
			// This endpoint's reply uses the keys responsecode and responsedesc; a non-string
			// value makes the cast throw, which takes the exception path below.
			respondcode = (String) object.get("responsecode");
			responddesc = (String) object.get("responsedesc");

		} catch (Exception e) {
			e.printStackTrace();
			Message msg = Message.obtain();
			msg.what = 2;
			msg.obj = e;
			this.activity.uiHandler.sendMessage(msg);
			return;
		}

		// Any other code, including a missing one, reports responsedesc, which can itself be null.
		if ((respondcode != null) && ("1".equals(respondcode))) {
			// Only a successful call is recorded as user activity, with an empty first value and
			// the project id as text.
			this.activity.uiHandler.sendEmptyMessage(1);

			/**
			 * 记录用户行为
			 */
			UserActionTracker.record(this.activity, "", this.activity.projectId + "");
		} else {
			Message msg = Message.obtain();
			msg.what = 2;
			msg.obj = responddesc;
			this.activity.uiHandler.sendMessage(msg);
		}
	}// end run
}
