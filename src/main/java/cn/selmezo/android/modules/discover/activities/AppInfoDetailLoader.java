/*
 * Background job that fetches the app detail JSON for activity.appId, stores it in appJson and
 * posts code 1 to detailHandler. On any network or parse failure it posts code 2 with the
 * exception instead.
 */
package cn.selmezo.android.modules.discover.activities;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

/**
 * 加载详细信息
 */
class AppInfoDetailLoader implements Runnable {
	final AppInfoActivity activity;
	
	AppInfoDetailLoader(AppInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			activity.appJson = (com.alibaba.fastjson.JSONObject) JSON
					.parseObject(HttpUtil
							.get("http://api.service.example/service_api/api/v1/findAPP/getDetail?id="
									+ activity.appId));

			activity.detailHandler.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();

			Message msg = Message.obtain();
			msg.what = 2;
			msg.obj = e;
			activity.detailHandler.sendMessage(msg);
		}
	}
	
}
