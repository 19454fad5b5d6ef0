/*
 * Posts the chosen sex to the profile upload endpoint on a worker thread and reports to
 * owner.uploadHandler. It sends 1 for respondcode "1", and 2 for any other code or any exception.
 */
package cn.selmezo.android.modules.user.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import cn.selmezo.android.common.session.AppPreferences;

class SexUploadTask implements Runnable {
	final AccountSettingActivity owner;
	private final String sex;

	SexUploadTask(AccountSettingActivity owner, String sex) {
		this.owner = owner;
		this.sex = sex;
	}

	@Override
	public void run() {
		try {
			String url = "https://api.portal.example/portal_api/api/v1/my/detail/upload/uuid";
			Map<String, String> params = new HashMap();
			params.put("userid", AppPreferences.getUserId());
			params.put("sex", this.sex);
			// uuid takes owner.userId, as in PortraitUploadThread.
			params.put("uuid", this.owner.userId);
			JSONObject retJson = JSON.parseObject(HttpUtil.post(url, params));
			String retCode = retJson.getString("respondcode");
			if ("1".equals(retCode)) {
				this.owner.uploadHandler.sendEmptyMessage(1);
				// The sex is stored locally only after a success code.
				AppPreferences.setSex(this.sex);
			} else {
				this.owner.uploadHandler.sendEmptyMessage(2);
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.owner.uploadHandler.sendEmptyMessage(2);
		}
	}
}
