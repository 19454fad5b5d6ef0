/*
 * Builds chat records as hand-written JSON text and reads them back from per-channel chat files.
 * Every builder returns one object followed by a comma. loadChatBean drops a file's last character
 * and parses the rest as a single object into a ChatlocalBean. buildMessageJson uses that stored
 * record to fill empty arguments, and toJson runs buildMessageJson, strips the comma and parses
 * the result. escapeJson is also used by ChatData2XmlUtil to escape free text.
 */
package cn.selmezo.android.modules.project.util;

import cn.selmezo.android.common.entity.base.BaseObject;
import cn.selmezo.android.modules.project.entity.ChatlocalBean;
import cn.selmezo.android.modules.project.entity.ChatMessageInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;

public class ChatData2JsonUtil extends BaseObject {
	/**
	 * Never returns null: when the file is missing, an empty bean comes back. The file is basePath
	 * plus getChatFileName(chatRoomFlag), so user id "42" and flag "7" give "427.txt".
	 */
	private static ChatlocalBean loadChatBean(String chatRoomFlag) {
		GetChatDataUtil getChatDataUtil = new GetChatDataUtil();
		File chatFile = new File(ChatFileUtil.basePath + getChatDataUtil.getChatFileName(chatRoomFlag));
		ChatlocalBean chatlocalBean = new ChatlocalBean();
		if (ChatFileUtil.exists(chatFile)) {

			String str = ChatFileUtil.readFile(ChatFileUtil.basePath + getChatDataUtil.getChatFileName(chatRoomFlag));
			// Removes the last character, which is the trailing comma every builder adds. An empty
			// string here would make substring(0, -1) throw.
			String subStr = str.substring(0, str.length() - 1);
			JSONObject json = JSON.parseObject(subStr);

			chatlocalBean = new ChatlocalBean();
			chatlocalBean.setName(json.getString("name"));
			chatlocalBean.setTime(json.getString("time"));
			chatlocalBean.setContent(json.getString("content"));
			chatlocalBean.setHeardicon(json.getString("heardicon"));
			chatlocalBean.setChannel_id(json.getString("channel_id"));
			chatlocalBean.setIdCt(json.getString("idCt"));
			chatlocalBean.setProject_id(json.getString("project_id"));
			chatlocalBean.setVpage(json.getString("vpage"));

		}
		return chatlocalBean;
	}

	/**
	 * Returns the ids of all channels that have a saved chat file, each followed by a comma.
	 */
	public static String getSavedChannelIds() {
		String saveChannelids = "";
		GetChatDataUtil getChatDataUtil = new GetChatDataUtil();
		// Each channel id with a file is appended and followed by a comma. If "1" and "2" both
		// have files, the result is "1,2,". It is "" when none do.
		for (int i = 0; i < Const.channel_id.size(); i++) {
			File chatFile = new File(ChatFileUtil.basePath
					+ getChatDataUtil.getChatFileName((String) Const.channel_id.get(i)));
			if (ChatFileUtil.exists(chatFile)) {

				saveChannelids += (String) Const.channel_id.get(i);
				saveChannelids += ",";
			}
		}

		return saveChannelids;
	}

	/**
	 * @param name
	 * @param time
	 * @param content
	 * @param type
	 * @param voice_seconds
	 */
	public static String buildGuestMessageJson(String name, String time, String content, int type, float voice_seconds) {

		// type and voice_seconds are written as quoted strings, so type 2 and 3.5 seconds give
		// "type":"2","voice_seconds":"3.5". name and content are escaped, but time is not.
		return "{\"name\":" + "\"" + escapeJson(name) + "\",\"time\":" + "\"" + time
				+ "\",\"content\":" + "\"" + escapeJson(content) + "\",\"type\":" + "\""
				+ type + "\",\"from\":\"me\",\"voice_seconds\":\"" + voice_seconds + "\"},";

	}

	/**
	 * @param name
	 * @param time
	 * @param content
	 * @param type
	 * @param voice_seconds
	 * @param heardicon
	 */
	public static String buildWorkerMessageJson(String name, String time, String content, int type, float voice_seconds, String heardicon) {

		// Unlike the guest builder, no value is escaped here, "from" is "worker" and heardicon is
		// added.
		return "{\"name\":" + "\"" + name + "\",\"time\":" + "\"" + time
				+ "\",\"content\":" + "\"" + content + "\",\"type\":" + "\""
				+ type + "\",\"from\":\"worker\",\"voice_seconds\":\"" + voice_seconds + "\",\"heardicon\":\"" + heardicon + "\"},";

	}

	/**
	 * @param name
	 * @param time
	 * @param content
	 * @param heardicon
	 * @param chatMessageInfo
	 * @param vpage
	 * @param project_id
	 * @param project_from
	 * @param channel_id
	 */
	public static String buildMessageJson(String name, String time, String content, String heardicon, ChatMessageInfo chatMessageInfo, String vpage, String project_id, String project_from, String channel_id) {
		// 如果缓存没值，取交流文件里记录的值
		if (vpage.equals("")) {
			// This runs only when vpage is empty, and each argument that is "" is then replaced
			// from the stored record. Because loadChatBean never returns null, the null check
			// always passes. All String arguments must be non-null for the equals calls.
			ChatlocalBean chatlocalBean = loadChatBean(channel_id);
			if (chatlocalBean != null) {
				if (name.equals("")) {
					name = chatlocalBean.getName();
				}
				if (heardicon.equals("")) {
					heardicon = chatlocalBean.getHeardicon();
				}
				if (chatMessageInfo == null) {
					chatMessageInfo = new ChatMessageInfo();
					chatMessageInfo.setChannelId(chatlocalBean.getChannel_id());
					chatMessageInfo.setIdCt(chatlocalBean.getIdCt());
					chatMessageInfo.setName(chatlocalBean.getName());
				}
				if (vpage.equals("")) {
					vpage = chatlocalBean.getVpage();
				}
				if (project_id.equals("")) {
					project_id = chatlocalBean.getProject_id();
				}
				if (project_from.equals("")) {
					project_from = chatlocalBean.getProject_from();
				}
			}

		}

		// chatMessageInfo must be non-null here. It is only created from the file when it was null
		// and vpage was empty. name, content, heardicon and username are escaped, while ids, vpage
		// and the project fields are not.
		return "{\"name\":" + "\"" + escapeJson(name) + "\",\"time\":\"" + time + "\",\"content\":" + "\"" + escapeJson(content) + "\",\"heardicon\":" + "\"" + escapeJson(heardicon)
				+ "\",\"channel_id\":" + "\"" + chatMessageInfo.getChannelId() + "\",\"uid\":" + "\"" + chatMessageInfo.getUid() + "\",\"idCt\":" + "\""
				+ chatMessageInfo.getIdCt() + "\",\"username\":" + "\"" + escapeJson(chatMessageInfo.getUsername()) + "\",\"vpage\":" + "\"" + vpage
				+ "\",\"project_id\":" + "\"" + project_id + "\",\"project_from\":" + "\"" + project_from + "\"},";
	}

	static String escapeJson(Object value) {
		// fastjson writes the string with surrounding quotes and escapes inside, and the slice
		// removes the quotes. For example, a"b becomes "a\"b" and then a\"b. A null value becomes
		// the text "null".
		String quoted = JSON.toJSONString(String.valueOf(value));
		return quoted.substring(1, quoted.length() - 1);
	}

	/**
	 * The conversation's contact record (the buildMessageJson object, without its trailing comma).
	 */
	public static JSONObject toJson(String projectName, String name, String heardicon, String channelId,
			ChatMessageInfo chatMessageInfo, String vpage, String project_id, String project_from, String companyId) {
		// projectName is passed as the message content and companyId as channel_id, so the
		// stored-record fallback is keyed by companyId.
		String json = buildMessageJson(name, new GetChatDataUtil().getCurrentTime(), projectName, heardicon,
				chatMessageInfo, vpage, project_id, project_from, companyId);
		return JSON.parseObject(json.substring(0, json.length() - 1));
	}
}
