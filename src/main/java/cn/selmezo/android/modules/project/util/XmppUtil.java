/*
 * Static XMPP helpers built on Smack. One registers an account by sending an in-band registration
 * IQ and waiting for the reply with the same packet id. The others send chat or headline messages
 * addressed inside Const.XMPP_YOU. The shared static xmppConnection field is not read here, and
 * each method uses the connection it is given.
 */
package cn.selmezo.android.modules.project.util;

import cn.selmezo.android.common.entity.base.BaseObject;
import cn.selmezo.android.common.session.AppPreferences;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Registration;

public class XmppUtil extends BaseObject {
	// xmpp链接 
	public  static XMPPConnection xmppConnection;
	 
	/**
     * 注册用户
     * 
     * @return 1、注册成功 0、服务器没有返回结果2、这个账号已经存在3、注册失败
     */
    public static int registerAccount(XMPPConnection xmppConnection,
            String account, String password) {
        // This is a SET IQ to the server's service name that carries username, password and a
        // fixed extra attribute.
        Registration registration = new Registration();
        registration.setType(IQ.Type.SET);
        registration.setTo(xmppConnection.getServiceName());
        registration.getAttributes().put("username", account);
        registration.getAttributes().put("password", password);
        registration.getAttributes().put("android", "geolo_createUser_android");
        // Only an IQ with this request's packet id is matched, so other traffic is not read as the
        // answer. The collector exists before sendPacket, so a fast reply is not lost.
        PacketFilter filter = new AndFilter(new PacketIDFilter(registration
                .getPacketID()), new PacketTypeFilter(IQ.class));
        PacketCollector collector = xmppConnection.createPacketCollector(filter);
        xmppConnection.sendPacket(registration);
        // Waits up to Smack's reply timeout, and a null result means no reply came, which gives 0.
        IQ result = (IQ) collector.nextResult(SmackConfiguration
                .getPacketReplyTimeout());
        // Stop queuing results停止请求results（是否成功的结果）
        collector.cancel();
        if (result == null) {
            return 0;
        } else if (result.getType() == IQ.Type.RESULT) {
            return 1;
        } else {
            // A non-result reply must carry an error. Its text matching "conflict(409)" in any
            // case gives 2, and any other error gives 3.
            if (result.getError().toString().equalsIgnoreCase("conflict(409)")) {
                return 2;
            } else {
                return 3;
            }
        }
    }


    /**
     * 发送一条消息
     * 
     * @param xmppConnection
     * @param text
     * @param username
     * @throws XMPPException
     */
    public static void sendChatMessage(XMPPConnection xmppConnection, String text,
            String username) throws XMPPException {
        // Throws a bare XMPPException before building anything if the connection is null or
        // disconnected.
        if (xmppConnection == null || !xmppConnection.isConnected()) {
            throw new XMPPException();
        }
        Message message = new Message();
        // Both addresses use the login domain, Const.XMPP_YOU. The sender is the stored user id.
        message.setTo(username+"@"+Const.XMPP_YOU);
        message.setFrom(AppPreferences.getXmppName()+"@"+Const.XMPP_YOU);
        message.setBody(text);
        message.setType(Message.Type.chat);
        xmppConnection.sendPacket(message);
    }
    /**
     * Same as sendChatMessage, except that the message type is headline instead of chat.
     */
    public static void sendHeadlineMessage(XMPPConnection xmppConnection, String text,
            String username) throws XMPPException {
        if (xmppConnection == null || !xmppConnection.isConnected()) {
            throw new XMPPException();
        }
        Message message = new Message();
        message.setTo(username+"@"+Const.XMPP_YOU);
        message.setFrom(AppPreferences.getXmppName()+"@"+Const.XMPP_YOU);
        message.setBody(text);
        message.setType(Message.Type.headline);
        xmppConnection.sendPacket(message);
    }
}
