/*
 * Submits an offline message for the project on a background thread and reports to the activity's
 * statusHandler. Name and phone are saved to preferences first. The post carries the message body,
 * the user id, project details from projectDetail, the channel, app version, device id, and the
 * referring page and tag. Code 1 is sent when respondcode is "1", otherwise code 2 with
 * responddesc; if anything throws, code 2 carries the exception.
 */
package cn.selmezo.android.modules.project;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.HttpUtil;
import com.fennolio.bal.util.PackageUtil;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.utils.ChannelUtil;

import java.util.HashMap;
import java.util.Map;

class ConsultRequestThread extends Thread {
	final TongBaoAppActivity activity;

	ConsultRequestThread(TongBaoAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String jsonResult;
		String respondcode, responddesc;
		respondcode = "";
		responddesc = "";
		com.alibaba.fastjson.JSONObject object;

		// Both fields are stored before posting, so they survive a failed submission.
		AppPreferences.setLastConsult(this.activity.offlineNameEdit.getText().toString());

		AppPreferences.setLastConsultName(this.activity.offlineMsgPhoneEdit.getText().toString());

		try {
			// 在线留言参数
			Map postData = new HashMap();
			postData.put("projectid", this.activity.projectId);
			postData.put("consulttext", this.activity.offlineContentEdit.getText().toString());
			postData.put("consultsubtext", "");
			postData.put("uname", this.activity.offlineNameEdit.getText().toString());
			postData.put("utel", this.activity.offlineMsgPhoneEdit.getText().toString());
			postData.put("uid", AppPreferences.getUserId());

			postData.put("projectname", this.activity.projectName);
			// projectDetail must be set before the thread starts; if it is null the getter call
			// throws, and code 2 carries that exception.
			postData.put("projectimage", this.activity.projectDetail.getProjectlogo());
			postData.put("project_category", this.activity.projectDetail.getProject_category());
			postData.put("investment_amount", this.activity.projectDetail.getInvestment_amount());
			postData.put("products", this.activity.projectDetail.getProducts());

			postData.put("channel", ChannelUtil.getChannel(this.activity));

			/* app版本 */
			String curVersionName = PackageUtil.getAppVersionName();
			postData.put("version", curVersionName);

			postData.put("deviceId", AppPreferences.getOrCreateDeviceId());

			// 添加来源入口
			postData.put("fromurl", this.activity.url);
			postData.put("tag", this.activity.from);

			/* 留言接口 */
			jsonResult = HttpUtil.post("http://api.example/app_api/api/v1/consult", postData);

			object = JSONObject.parseObject(jsonResult);
			// Unlike the call endpoint, this reply is read with the keys respondcode and
			// responddesc.
			respondcode = (String) object.get("respondcode");
			responddesc = (String) object.get("responddesc");

		} catch (Exception e) {
			e.printStackTrace();
			Message msg = Message.obtain();
			msg.what = 2;
			msg.obj = e;
			this.activity.statusHandler.sendMessage(msg);
			return;
		}

		// A missing or different code goes to the failure path; a null responddesc is passed on as
		// a null payload.
		if ((respondcode != null) && ("1".equals(respondcode))) {
			this.activity.statusHandler.sendEmptyMessage(1);
		} else {
			Message msg = Message.obtain();
			msg.what = 2;
			msg.obj = responddesc;
			this.activity.statusHandler.sendMessage(msg);
		}
	}
}
