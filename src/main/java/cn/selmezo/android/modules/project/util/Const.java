/*
 * Holds the shared constants of the XMPP chat module: the server host, port and domain, broadcast
 * action names, message type keys and preference keys. It also holds a few mutable static flags
 * and a channel list that any class can change at run time.
 */
package cn.selmezo.android.modules.project.util;

import java.util.ArrayList;
import java.util.List;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

public class Const extends PlaceholderEntity{
	public static final String worker = "demo_worker";
	//消息震动
	public static final String MSG_IS_VIBRATE = "msg_is_vibrate";
	//消息声音
	public static final String MSG_IS_VOICE = "msg_is_voice";
	
	//聊天图文混排
	public static boolean tb_html=false;
	//新消息
    public static boolean hasNewMessage=false;
    public static boolean hasActivityNewMessage=false;
    public static boolean hasRedpackageNewMessage=false;
	public static List<String> channel_id = new ArrayList<String>();
	
	public static final String XMPP_HOST = "xmpp.server.example";

	public static final int XMPP_PORT = 5222;

	/**
	 * MsfService appends this after "@" to form the login name.
	 */
	public static final String XMPP_YOU = "xmpp.server.example";

	/**
	 * MsfService registers its CloseReceiver for this action, so broadcasting it stops the
	 * service.
	 */
	public static final String ACTION_CLOSE_SERVICE = "cn.selmezo.android.closeservice";

	// 有新消息

	public static final String ACTION_NEW_NOTIFICATION = "cn.selmezo.android.notification";

	public static final String ACTION_NEW_MSG_RED_POINT = "cn.selmezo.android.newmsgshowpoint";

	public static final String ACTION_MSG_OPER = "cn.selmezo.android.msgoper";

	public static final String ACTION_NEW_MSG = "cn.selmezo.android.newmsg";
	public static final String MSG_TYPE_TEXT = "msg_type_text";
	public static final String MSG_TYPE_VOICE = "msg_type_voice";

	// service连接服务器结果
	public static final String ACTION_IS_LOGIN_SUCCESS = "cn.selmezo.android.is_login_success";

	public static final int NOTIFY_ID = 0x90;

	public static final String LOGIN = "login";

	public static final String LOGIN_OUT = "logout";
}
