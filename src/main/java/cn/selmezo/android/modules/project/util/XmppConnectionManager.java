package cn.selmezo.android.modules.project.util;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;

/**
 * 全局唯一的XMPP连接（Const.XMPP_HOST:XMPP_PORT），注册与登录共用
 */
public class XmppConnectionManager {
	private static XmppConnectionManager instance;
	private XMPPConnection connection;

	public static synchronized XmppConnectionManager getInstance() {
		if (instance == null) {
			instance = new XmppConnectionManager();
		}
		return instance;
	}

	/** 上一个连接断开后换一个新的（Smack 3.2.1 的连接断开后不能干净地再次连接） */
	public synchronized XMPPConnection getConnection() {
		if (connection == null || !connection.isConnected()) {
			connection = new XMPPConnection(new ConnectionConfiguration(Const.XMPP_HOST, Const.XMPP_PORT));
		}
		return connection;
	}
}
