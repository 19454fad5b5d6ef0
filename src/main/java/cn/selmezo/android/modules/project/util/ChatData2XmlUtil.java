/*
 * Builds the JSON message body for a push. It has one of two shapes, chosen by whether
 * project_name is null, and the sender is the stored XMPP name.
 */
package cn.selmezo.android.modules.project.util;

import cn.selmezo.android.common.entity.base.BaseObject;
import cn.selmezo.android.common.session.AppPreferences;

/**
 * 将推送消息的数据转换成xml、json串
 * 
 */
public class ChatData2XmlUtil extends BaseObject {

	/**
	 * 拼成消息报文
	 * 
	 * @return the message JSON; project fields are added only when project_name is not null
	 */
	public static String buildChatInfoJson(String id_ct, String id_cpinfo, String referer, String control_type, String project_id, String project_name) {

		// A null project_name gives the short form, and project_id is then ignored. Only referer
		// and project_name are escaped, and the ids and control_type are inserted as given.
		if (project_name == null) {
			return "{\"idCt\":\"" + id_ct + "\",\"idCpinfo\":\"" + id_cpinfo + "\",\"referer\":\"" + ChatData2JsonUtil.escapeJson(referer) + "\",\"os\":\"android\",\"control_type\":\""
					+ control_type + "\",\"from\":\"" + AppPreferences.getXmppName() + "\"}";
		} else {
			return "{\"idCt\":\"" + id_ct + "\",\"idCpinfo\":\"" + id_cpinfo + "\",\"referer\":\"" + ChatData2JsonUtil.escapeJson(referer) + "\",\"os\":\"android\",\"control_type\":\""
					+ control_type + "\",\"from\":\"" + AppPreferences.getXmppName() + "\",\"projectId\":\"" + project_id + "\",\"projectName\":\"" + ChatData2JsonUtil.escapeJson(project_name) + "\"}";
		}

	}

}
