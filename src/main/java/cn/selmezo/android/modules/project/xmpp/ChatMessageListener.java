/*
 * Routes incoming XMPP messages from a Smack listener. Non-empty chat messages from the bare
 * address in chatFrom, while paused is false, are broadcast as chat lines; other non-empty chat
 * messages set the new-message flag, move the sender's channel id to the end of Const.channel_id
 * and start a MessageNotifyTask to save them. Non-empty messages of other types are acted on only
 * when they are headlines and paused is false, and their JSON body is broadcast as an online agent
 * or as offline. The public static paused and chatFrom fields decide which path a chat message
 * takes.
 */
package cn.selmezo.android.modules.project.xmpp;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.selmezo.android.modules.project.entity.BaseStringBean;
import cn.selmezo.android.modules.project.service.MsfService;
import cn.selmezo.android.modules.project.util.Const;
import cn.selmezo.android.modules.project.util.AudioChatHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.StringUtils;

public class ChatMessageListener implements PacketListener
{
  /**
   * When true, chat messages from chatFrom take the saving path and headline messages are ignored.
   */
  public static boolean paused = false;
  /**
   * Compared against the sender's bare address; while it is null no sender matches, so every chat
   * message takes the saving path.
   */
  public static String chatFrom;
  private NotificationManager notificationManager;
  MsfService service;
  private KeyguardManager keyguardManager = null;

  public ChatMessageListener(MsfService service, NotificationManager notificationManager)
  {
    this.service = service;
    this.notificationManager = notificationManager;
    this.keyguardManager = ((KeyguardManager)service.getSystemService("keyguard"));
  }

  /**
   * Takes the text before the first '@' of the sender as the channel id; for example
   * "abc@host/res" gives "abc".
   */
  private void handleChannelMessage(Message message)
  {
    int i = 0;
    AudioChatHelper audioChatHelper = new AudioChatHelper();
    String from = message.getFrom();
    String[] strs = from.split("@");
    String channel_id = from;
    if (strs[0] != null)
      channel_id = strs[0];
    
    // An empty channel id, as from a sender starting with '@', skips both the list update and the
    // save.
    if (!channel_id.equals("")) {
      // move the channel to the end of the list
      while (i < Const.channel_id.size()) {
        if (channel_id.equals(Const.channel_id.get(i))) {
        	cn.selmezo.android.modules.project.util.Const.channel_id.remove(channel_id);
        }
        i++;
    }
      // Appending after any earlier copy is removed keeps the most recent channel last.
      cn.selmezo.android.modules.project.util.Const.channel_id.add(channel_id);
      // File writes run on their own thread so the packet listener returns without waiting on
      // storage.
      new Thread(new MessageNotifyTask(this,audioChatHelper,message,channel_id)).start();
    }
  }

  /**
   * Sends one broadcast in which line names the kind of event and msg its text; the agent bean is
   * attached under "worker" only when one is given.
   */
  void broadcastMessage(String line, String msg, BaseStringBean baseStringBean)
  {
    Intent intent = new Intent("cn.selmezo.android.newmsg");
    intent.putExtra("line", line);
    intent.putExtra("msg", msg);
    if (baseStringBean != null)
    {
      Bundle bundle = new Bundle();
      bundle.putSerializable("worker", baseStringBean);
      intent.putExtras(bundle);
    }
    this.service.sendBroadcast(intent);
  }

  public void onNewMessage(Message message)
  {
    // Set before the channel list is updated and the save starts.
    Const.hasNewMessage = true;
    handleChannelMessage(message);
  }

  @Override
  public void processPacket(Packet packet)
  {
    Message message = (Message)packet;
    // A null body is treated as empty so the checks below never see null.
    String str = message.getBody() == null ? "":message.getBody();
    if (!str.equals(""))        
        if (message.getType() == Message.Type.chat){
          str = message.getBody();
          if (!TextUtils.isEmpty(str))
            if (StringUtils.parseBareAddress(message.getFrom()).equals(chatFrom) && !paused) {
            try
            {
              broadcastMessage("chat", str, null);
            }
            catch (Exception e)
            {
              e.printStackTrace();
          }
      }else{
          onNewMessage(message);
      	}
     }
      else{
              if ((message.getType() == Message.Type.headline) && (!paused))
              {
                JSONObject json = JSON.parseObject(message.getBody());
                // Only a message_type of "online" builds an agent; any other value is reported as
                // offline with no agent attached.
                if (json.getString("message_type").equals("online"))
                {
                  BaseStringBean agent = new BaseStringBean();
                  agent.setUserName(json.getString("username"));
                  agent.setCpId(json.getString("cpid"));
                  agent.setAvatar(json.getString("avatar"));
                  agent.setPlatId(json.getString("plat_id"));
                  agent.setChannelId(json.getString("channel_id"));
                  agent.setUid(json.getString("uid"));
                  agent.setMessageType(json.getString("message_type"));
                  // msg is "offline" in both branches, so receivers must tell the cases apart by
                  // line.
                  broadcastMessage("online", "offline", agent);
                }
                else
                {
                  broadcastMessage("offline", "offline", null);
                }
              }
           }
         }
      }
