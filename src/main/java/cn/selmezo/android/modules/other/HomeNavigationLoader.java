/*
 * Background task that fetches the home navigation JSON over HTTP and stores its host URL,
 * personal image URL, refresh background URL and navigation list on the main activity. It then
 * sends dataHandler message 1 when the data is usable, or message 2 otherwise. Message 2 is also
 * sent on any exception, with the exception as its obj.
 */
package cn.selmezo.android.modules.other;

import android.os.Message;
import android.text.TextUtils;

import cn.selmezo.android.modules.other.entity.HomeNavigationBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.HttpUtil;

class HomeNavigationLoader implements Runnable {
	final MainActivity activity;
	
	HomeNavigationLoader(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void run() {
	    String result;
	    JSONObject jsonObject = null;
	    JSONObject personalJson = null;
	    JSONObject refreshJson = null;
	    String currentTag = "";
	    String refreshBackUrl = "";	    
	    
		try {
			result = HttpUtil.get("http://api.bizapp.example/app_api/api/v1/flash/screen/homeNavigation?deviceType=1");
			jsonObject = JSONObject.parseObject(result);
			personalJson = jsonObject.getJSONObject("personalImage");
			refreshJson = jsonObject.getJSONObject("refreshBackImg");
			
			currentTag = personalJson.getString("imageUrl");
			refreshBackUrl = refreshJson.getString("imageUrl");
			
			activity.updateContent = jsonObject.getString("hostUrl");
			// 相对地址需要拼接上服务器地址
			if (!currentTag.contains("http://api.bizapp.example")) {
				currentTag = activity.updateContent + currentTag;
			}
			
			activity.currentTag = currentTag;
			if (!refreshBackUrl.contains("http://api.bizapp.example")) {
				refreshBackUrl = activity.updateContent + refreshBackUrl;
			}
			
			activity.refreshBackUrl = refreshBackUrl;
			activity.pendingList = JSON.parseArray(jsonObject
					.getString("homeNavigationList"), HomeNavigationBean.class);

			// Message 1 needs a non-empty hostUrl and at least one navigation item; otherwise
			// message 2 is sent.
			if ((!TextUtils.isEmpty(activity.updateContent))
					&& (activity.pendingList.size() > 0)) {
				activity.dataHandler.sendEmptyMessage(1);
			} else {
				activity.dataHandler.sendEmptyMessage(2);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Fields assigned before the failing step keep their new values.
			Message m = Message.obtain();
			m.what = 2;
			m.obj = e;
			activity.dataHandler.sendMessage(m);
		}
	}
}
