/*
 * Runs the project lookup off the UI thread for ProjectInfoClickListener and reaches the
 * activity's id, updateInfo field and handler through that listener.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Message;

import cn.selmezo.android.modules.user.entity.UpDateInfoBean;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the id and parses the reply into updateInfo, then reports to handler with 1 or 2.
 */
class ProjectInfoFetchThread extends Thread {
	final ProjectInfoClickListener outer;
	ProjectInfoFetchThread(ProjectInfoClickListener outer){this.outer=outer;}
	@Override
	public void run() {
		String url = "http://api.service.example/app_api/api/v1/project/upload/findOne?";
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", outer.activity.id);
		try {
			String result = HttpUtil.post(url, map);
			// Stored on the activity before the message is sent, so handler case 1 reads the
			// parsed bean from this field.
			outer.activity.updateInfo = JSON.parseObject(result, UpDateInfoBean.class);
			if (outer.activity.updateInfo != null) {
				outer.activity.handler.sendEmptyMessage(1);
			} else {
				outer.activity.handler.sendEmptyMessage(2);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			Message msg = Message.obtain();
			msg.what = 2;
			// Only this path attaches obj. A null parse result sends 2 with no exception, which
			// the handler treats as a generic failure.
			msg.obj = e1;
			outer.activity.handler.sendMessage(msg);
		}
	}
}
