package cn.selmezo.android.modules.message.ui;

import android.os.Message;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.project.entity.ChatlocalBean;
import cn.selmezo.android.modules.project.util.ChatFileUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the signed-in user's conversations (one file each in ChatFileUtil.conversationDir, the last
 * message as a JSON object with a trailing comma), newest first (oldest first when reversed), and
 * hands them to the handler as what 1.
 */
class MessageRunnable implements Runnable {

	final MessageActivity activity;

	MessageRunnable(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String userName = AppPreferences.getUserId() == null ? "" : AppPreferences.getUserId();
		if (userName.equals("")) {
			userName = "visitor";
		}
		List<ChatlocalBean> list = new ArrayList<ChatlocalBean>();
		for (String name : ChatFileUtil.listFileNames(ChatFileUtil.conversationDir)) {
			if (!name.contains(userName)) {
				continue;
			}
			try {
				String text = ChatFileUtil.readFile(ChatFileUtil.conversationDir + name);
				JSONObject json = JSON.parseObject(text.substring(0, text.length() - 1));
				ChatlocalBean bean = new ChatlocalBean();
				bean.setName(json.getString("name"));
				bean.setTime(json.getString("time"));
				bean.setContent(json.getString("content"));
				bean.setHeardicon(json.getString("heardicon"));
				bean.setChannel_id(json.getString("channel_id"));
				bean.setIdCt(json.getString("idCt"));
				bean.setProject_id(json.getString("project_id"));
				bean.setVpage(json.getString("vpage"));
				bean.setProject_from(json.getString("project_from"));
				if (bean.getName() != null && !bean.getName().equals("null")) {
					list.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Collections.sort(list, new MessageTimeComparator(activity.reversed));
		if (Thread.currentThread().isInterrupted() || activity.handler == null) {
			return;
		}
		Message msg = activity.handler.obtainMessage(1, list);
		activity.handler.sendMessage(msg);
	}
}
