/*
 * Loads a saved conversation and the peer's profile from local files named by messageSender for
 * cpInfoId. History records become TongBaoUserBean rows appended to the shared messageList, then
 * what 4369 asks messageHandler to refresh on the UI thread. The profile file, if present, fills a
 * new projectBean.
 */
package cn.selmezo.android.modules.project;

import cn.selmezo.android.modules.project.adapter.ChatAdapter;
import cn.selmezo.android.modules.project.entity.BaseStringBean;
import cn.selmezo.android.modules.project.entity.ChatlocalBean;
import cn.selmezo.android.modules.project.entity.TongBaoUserBean;
import cn.selmezo.android.modules.project.util.ChatFileUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class ChatHistoryLoadTask implements Runnable {

	final TongBaoAppActivity activity;

	ChatHistoryLoadTask(TongBaoAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 历史聊天记录
		if (ChatFileUtil.fileExists(new File(ChatFileUtil.historyDir
				+ activity.messageSender.buildLocalFileName(activity.cpInfoId)))) {
			List<TongBaoUserBean> items = new ArrayList<TongBaoUserBean>();
			String str = ChatFileUtil.readFile(ChatFileUtil.historyDir
					+ activity.messageSender.buildLocalFileName(activity.cpInfoId));
			try {
				// Drops the last character and wraps the rest in brackets so the stored records
				// parse as one JSON array. An empty file makes substring throw, which the catch
				// absorbs.
				str = str.substring(0, str.length() - 1);
				str = "[" + str + "]";
				List<ChatlocalBean> list = JSON.parseArray(str, ChatlocalBean.class);
				// 转换数据，统一显示格式
				for (ChatlocalBean info : list) {
					TongBaoUserBean item = new TongBaoUserBean();
					// Records whose from is "me" render as the local user's bubble; any other
					// sender gets the other-side type plus its head icon.
					if (info.getFrom().equals("me")) {
						item.setType(ChatAdapter.TYPE_MINE);
					} else {
						item.setType(ChatAdapter.TYPE_OTHER);
						item.setUserHeadIcon(info.getHeardicon());
					}
					item.setMessagetype(Integer.parseInt(info.getType()));
					item.setUserName(info.getName());
					item.setTime(info.getTime());
					item.setSendState(true);
					// Every non-text type is treated as voice: content is the audio path and
					// voice_seconds must parse as a float. A parse error ends the loop, keeping
					// rows already added, and the refresh message is still sent.
					if (Integer.parseInt(info.getType()) == ChatAdapter.MESSAGE_TEXT) {
						item.setUserContent(info.getContent());
					} else {
						item.setUserVoiceTime(Float.parseFloat(info
								.getVoice_seconds()));
						item.setUserVoicePath(info.getContent());
					}
					activity.messageList.add(item);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// the list is refreshed on the UI thread
			activity.messageHandler.sendEmptyMessage(4369);
		}

		if (ChatFileUtil.fileExists(new File(ChatFileUtil.profileDir
				+ activity.messageSender.buildLocalFileName(activity.cpInfoId)))) {
			String infoStr = ChatFileUtil.readFile(ChatFileUtil.profileDir
					+ activity.messageSender.buildLocalFileName(activity.cpInfoId));
			// The profile file gets the same trailing-character trim but holds a single JSON
			// object; parse errors here are not caught in this method.
			infoStr = infoStr.substring(0, infoStr.length() - 1);
			JSONObject obj2 = JSON.parseObject(infoStr);
			activity.projectBean = new BaseStringBean();
			activity.projectBean.setUserName(obj2.getString("username"));
			activity.projectBean.setAvatar(obj2.getString("heardicon"));
			activity.projectBean.setIdCt(obj2.getString(""));
			activity.projectBean.setChannelId(obj2.getString("channel_id"));
		}
	}
}
