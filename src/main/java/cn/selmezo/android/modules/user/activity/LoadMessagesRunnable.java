/*
 * Rebuilds the activity's conversation list from files in the conversation directory, reading only
 * file names that contain the current user id, or "visitor" when there is none. Each file is
 * parsed as JSON into a ChatlocalBean and appended to channelList. The message handler then gets 1
 * if channelList is non-empty and 0 otherwise, which includes a missing or empty directory.
 * Nothing here clears channelList, so callers clear it before starting a new load.
 */
package cn.selmezo.android.modules.user.activity;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.project.entity.ChatlocalBean;
import cn.selmezo.android.modules.project.util.ChatFileUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class LoadMessagesRunnable implements Runnable {
	final MyMessageActivity activity;
	LoadMessagesRunnable(MyMessageActivity activity){this.activity=activity;}
	@Override
	public void run() {
		// Set before any work so MyMessageReloadListener ignores taps during the load;
		// MyMessageHandler clears it for both messages this method sends.
		activity.loading = true;
		if (ChatFileUtil.exists(new File(ChatFileUtil.conversationDir))) {
			List<String> list = new ArrayList<String>();
			list = ChatFileUtil.listFileNames(ChatFileUtil.conversationDir);
			String userName = "";
			if(AppPreferences.getUserId() ==null){
				userName = "";
			}else{
				userName = AppPreferences.getUserId();
			}
			if (userName.equals("")) {
				userName = "visitor";
			}
			if (list.size() != 0 && !userName.equals("")) {
				for (int a = 0; a < list.size(); a++) {
					String channel_id = list.get(a);
					// This is a substring match: with user id "42", a file named "7_42_9" is read,
					// and so is one named "420".
					if (channel_id.contains(userName)) {
						try {
							String fileContent = ChatFileUtil.readFile(ChatFileUtil.conversationDir + channel_id);
							// The file's last character is dropped before parsing. An empty file
							// makes substring throw, and the catch below logs it and moves on to
							// the next file.
							JSONObject json = JSON.parseObject(fileContent.substring(0, fileContent.length() - 1));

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
							// A missing or literal "null" name discards the conversation: its
							// record, cache and conversation files are deleted and it is not
							// listed.
							if (bean.getName() == null || bean.getName().equals("null")) {
								ChatFileUtil.deleteFile(ChatFileUtil.chatRecordDir + channel_id);
								ChatFileUtil.deleteFile(ChatFileUtil.chatCacheDir + channel_id);
								ChatFileUtil.deleteFile(ChatFileUtil.conversationDir + channel_id);
							} else {
								activity.channelList.add(bean);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				if (activity.channelList.size() != 0) {
					activity.messageHandler.sendEmptyMessage(1);
				} else {
					activity.messageHandler.sendEmptyMessage(0);
				}
			} else {
				activity.messageHandler.sendEmptyMessage(0);
			}

		} else {
			activity.messageHandler.sendEmptyMessage(0);
		}
	}
}
