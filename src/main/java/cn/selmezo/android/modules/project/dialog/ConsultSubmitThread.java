/*
 * Sends the consultation form over HTTP off the UI thread and reports the outcome to the dialog's
 * handler. It saves the entered name and phone to AppPreferences. It then posts the fields with
 * project, user, channel, version and device details, and reads respondcode and responddesc from
 * the JSON reply.
 */
package cn.selmezo.android.modules.project.dialog;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.HttpUtil;
import com.fennolio.bal.util.PackageUtil;

import java.util.HashMap;
import java.util.Map;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.utils.ChannelUtil;
import cn.selmezo.android.modules.useraction.UserActionTracker;

class ConsultSubmitThread extends Thread {
	
	final ConsultDialog dialog;
	
	ConsultSubmitThread(ConsultDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// The name goes to setLastConsult and the phone to setLastConsultName; ConsultDialog and
		// RecallDialog read the latter back as their default phone.
		AppPreferences.setLastConsult(dialog.nameEdit.getText().toString());
		AppPreferences.setLastConsultName(dialog.phoneEdit.getText().toString());
		String code = "";
		String desc = "";
		try{
			Map map = new HashMap();
			map.put("projectid", dialog.project.getPrjectid());
			map.put("consulttext", dialog.contentEdit.getText().toString());
			map.put("consultsubtext", "");
			map.put("uname", dialog.nameEdit.getText().toString());
			map.put("utel", dialog.phoneEdit.getText().toString());
			map.put("uid", AppPreferences.getUserId());
			map.put("projectname", dialog.project.getProjectname());
			map.put("projectimage", dialog.project.getProjectlogo());
			map.put("project_category", dialog.project.getProject_category());
			map.put("investment_amount", dialog.project.getInvestment_amount());
			map.put("products", dialog.project.getProducts());
			map.put("channel", ChannelUtil.getChannel(dialog.getContext()));
			map.put("version", PackageUtil.getAppVersionName());
			map.put("deviceId", AppPreferences.getOrCreateDeviceId());
			map.put("fromurl", dialog.project.getVpage());
			map.put("tag", dialog.tag);
			String result = HttpUtil.post("http://api.service.example/app_api/api/v1/consult", map);
			JSONObject obj = JSON.parseObject(result);
			code = (String)obj.get("respondcode");
			desc = (String)obj.get("responddesc");
		}catch(Exception e) {
			e.printStackTrace();
			Message msg = Message.obtain();
			msg.what = 2;
			msg.obj = e;
			dialog.handler.sendMessage(msg);
			return;
		} 
		// Only the exact string 1 counts as success; any other code sends responddesc, which may
		// be null and then takes ConsultHandler's null branch.
		if(code != null && "1".equals(code)) {
			dialog.handler.sendEmptyMessage(1);
			// Tracking runs only on success, after the handler message is queued.
			UserActionTracker.track(dialog.getContext(), "", "" + dialog.project.getPrjectid());
		} else {
			Message msg = Message.obtain();
			msg.what = 2;
			msg.obj = desc;
			dialog.handler.sendMessage(msg);
		}
	}
}
