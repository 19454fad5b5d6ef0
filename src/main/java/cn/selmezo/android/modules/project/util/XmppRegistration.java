/*
 * Sends XMPP packets over a caller-supplied connection: an in-band account registration that waits
 * for its reply, and chat or headline messages whose addresses append "@" and Const.XMPP_YOU to a
 * bare name.
 */
package cn.selmezo.android.modules.project.util;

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

import cn.selmezo.android.common.session.AppPreferences;

import java.util.HashMap;

public class XmppRegistration {
    
    /**
     * Returns 0 on no reply, 1 on success, 2 if the account exists, 3 on other errors.
     */
    public static int register(XMPPConnection xmppConnection, String username, String password) {

        // The IQ is a SET aimed at the server, carrying username, password and a fixed android
        // attribute.
        Registration reg = new Registration();
        reg.setType(IQ.Type.SET);
        reg.setTo(xmppConnection.getServiceName());
        reg.setAttributes(new HashMap<String, String>());
        reg.getAttributes().put("username", username);
        reg.getAttributes().put("password", password);
        reg.getAttributes().put("android", "geolo_createUser_android");
        // Matching on this packet's id and the IQ type picks out only the reply to this request.
        PacketFilter filter = new AndFilter(new PacketIDFilter(reg.getPacketID()), new PacketTypeFilter(IQ.class));

        // The collector is created before sending so that a fast reply is not lost.
        PacketCollector collector = xmppConnection.createPacketCollector(filter);
        xmppConnection.sendPacket(reg);
        // Blocks the calling thread for up to Smack's reply timeout; null means no answer came in
        // time.
        IQ result = (IQ) collector.nextResult(SmackConfiguration.getPacketReplyTimeout());
        collector.cancel();
        
        // The error is matched by its text ignoring case, so "Conflict(409)" also yields 2.
        return result == null ? 0
                              : result.getType() == IQ.Type.RESULT ? 1
                                                                : result.getError().toString().equalsIgnoreCase(
                                                                    "conflict(409)") ? 2
                                                                                     : 3;
    }
    
    public static XMPPConnection sharedConnection;
    
    
    public static void sendChatMessage(XMPPConnection connection, String msgBody, String destJID)
    throws XMPPException {

        // A missing or disconnected connection raises XMPPException before any message is built.
        if (connection == null || !connection.isConnected()) {
            throw new XMPPException();
        }

        final Message msg = new Message();

        // For destJID "bob" the recipient becomes "bob@" plus Const.XMPP_YOU; the sender is the
        // stored XMPP name on the same domain.
        msg.setTo(destJID + "@" + Const.XMPP_YOU);
        msg.setFrom(AppPreferences.getXmppName() + "@" + Const.XMPP_YOU);
        msg.setBody(msgBody);
        msg.setType(Message.Type.chat);
        connection.sendPacket(msg);
    
    }
    
    public static void sendHeadlineMessage(XMPPConnection connection, String msgBody, String destJID)
    throws XMPPException {

        // Same checks and addressing as sendChatMessage; only the message type differs.
        if (connection == null || !connection.isConnected()) {
            throw new XMPPException();
        }

        final Message msg = new Message();

        msg.setTo(destJID + "@" + Const.XMPP_YOU);
        msg.setFrom(AppPreferences.getXmppName() + "@" + Const.XMPP_YOU);
        msg.setBody(msgBody);
        msg.setType(Message.Type.headline);
        connection.sendPacket(msg);
   
    }
}
