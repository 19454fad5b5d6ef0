/*
 * Asks the server on a background thread how many articles are newer than the last-read time
 * stored in AppPreferences. It posts to the category screen's handler: 1 when the count is not 0,
 * and 0 when it is. On any failure, including a missing count field, it posts 2 with the
 * exception.
 */
package cn.selmezo.android.modules.college.activities;

import android.os.Message;

import cn.selmezo.android.common.session.AppPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.HttpUtil;

class ArticleCountThread extends Thread {
	final CollegeMainActivity activity;
	ArticleCountThread(CollegeMainActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		try {
			String _json = HttpUtil.get("http://api.college.example/mobile_api/api/v1/article/count"
					+"?"+"time="+AppPreferences.getArticalLastReadMessage());
			JSONObject jo = JSON.parseObject(_json);
			String count = jo.getString("count");
			if(!count.equals("0")){
				activity.mainHandler.sendEmptyMessage(1);
			}else{
				activity.mainHandler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = Message.obtain();
			msg.what=2;
			msg.obj=e;
			activity.mainHandler.sendMessage(msg);
		}
	}
}
