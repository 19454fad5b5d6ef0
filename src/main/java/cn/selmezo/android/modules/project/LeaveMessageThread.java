package cn.selmezo.android.modules.project;

import cn.selmezo.android.common.session.AppPreferences;

import com.alibaba.fastjson.JSONObject;
import cn.selmezo.android.modules.user.utils.ChannelUtil;
import com.fennolio.bal.util.HttpUtil;
import com.fennolio.bal.util.PackageUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the offline message form as a consult on the project: leaveMessageHandler 1 when
 * stored (respondcode "1"), 2 when not.
 */
class LeaveMessageThread extends Thread {

	final TongBaoActivity activity;

	LeaveMessageThread(TongBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Map<String, String> postData = new HashMap<String, String>();
			postData.put("projectid", activity.projectId);
			postData.put("consulttext", activity.offlineContentEdit.getText().toString());
			postData.put("consultsubtext", "");
			postData.put("uname", activity.offlineNameEdit.getText().toString());
			postData.put("utel", activity.offlineMsgPhoneEdit.getText().toString());
			postData.put("uid", AppPreferences.getUserId());
			postData.put("projectname", activity.projectName);
			postData.put("channel", ChannelUtil.getChannel(activity));
			postData.put("version", PackageUtil.getAppVersionName());
			postData.put("deviceId", AppPreferences.getOrCreateDeviceId());
			postData.put("fromurl", activity.url);
			postData.put("tag", activity.sourceFrom);
			JSONObject answer = JSONObject.parseObject(HttpUtil.post("http://api.example/app_api/api/v1/consult", postData));
			activity.leaveMessageHandler.sendEmptyMessage("1".equals(answer.getString("respondcode")) ? 1 : 2);
		} catch (Exception e) {
			e.printStackTrace();
			activity.leaveMessageHandler.sendEmptyMessage(2);
		}
	}
}
