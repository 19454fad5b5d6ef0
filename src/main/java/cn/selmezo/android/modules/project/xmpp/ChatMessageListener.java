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
  public static boolean paused = false;
  public static String chatFrom;
  private NotificationManager notificationManager;
  private MsfService service;
  private KeyguardManager keyguardManager = null;

  public ChatMessageListener(MsfService paramMsfService, NotificationManager paramNotificationManager)
  {
    this.service = paramMsfService;
    this.notificationManager = paramNotificationManager;
    this.keyguardManager = ((KeyguardManager)paramMsfService.getSystemService("keyguard"));
  }

  private void handleChannelMessage(Message message)
  {
    int i = 0;
    Intent intent = new Intent("cn.selmezo.android.newmsgshowpoint");
    this.service.sendBroadcast(intent);
    AudioChatHelper audioChatHelper = new AudioChatHelper();
    String str1 = message.getFrom();
    String[] strs = str1.split("@");
    String channel_id = str1;
    if (strs[0] != null)
      channel_id = strs[0];
    
    if (!channel_id.equals("")) {
      // move the channel to the end of the list
      while (i < Const.channel_id.size()) {
        if (channel_id.equals(Const.channel_id.get(i))) {
        	cn.selmezo.android.modules.project.util.Const.channel_id.remove(channel_id);
        }
        i++;
    }
      cn.selmezo.android.modules.project.util.Const.channel_id.add(channel_id);
      new Thread(new MessageNotifyTask(this,audioChatHelper,message,channel_id)).start();
    }
  }

  void broadcastMessage(String paramString1, String paramString2, BaseStringBean baseStringBean)
  {
    Intent intent = new Intent("cn.selmezo.android.newmsg");
    intent.putExtra("line", paramString1);
    intent.putExtra("msg", paramString2);
    if (baseStringBean != null)
    {
      Bundle bundle = new Bundle();
      bundle.putSerializable("worker", baseStringBean);
      intent.putExtras(bundle);
    }
    this.service.sendBroadcast(intent);
  }

  public void onNewMessage(Message paramMessage)
  {
    Const.hasNewMessage = true;
    handleChannelMessage(paramMessage);
  }

  @Override
  public void processPacket(Packet paramPacket)
  {
    Message localMessage = (Message)paramPacket;
    String str = localMessage.getBody() == null ? "":localMessage.getBody();
    if (!str.equals(""))        
        if (localMessage.getType() == Message.Type.chat){
          str = localMessage.getBody();
          if (!TextUtils.isEmpty(str))
            if (StringUtils.parseBareAddress(localMessage.getFrom()).equals(chatFrom) && !paused) {
            try
            {
              broadcastMessage("chat", str, null);
            }
            catch (Exception localException)
            {
              localException.printStackTrace();
          }
      }else{
          onNewMessage(localMessage);
      	}
     }
      else{
              if ((localMessage.getType() == Message.Type.headline) && (!paused))
              {
                JSONObject localJSONObject = JSON.parseObject(localMessage.getBody());
                if (localJSONObject.getString("message_type").equals("online"))
                {
                  BaseStringBean local2BaseStringBean = new BaseStringBean();
                  local2BaseStringBean.setUserName(localJSONObject.getString("username"));
                  local2BaseStringBean.setCpId(localJSONObject.getString("cpid"));
                  local2BaseStringBean.setAvatar(localJSONObject.getString("avatar"));
                  local2BaseStringBean.setPlatId(localJSONObject.getString("plat_id"));
                  local2BaseStringBean.setChannelId(localJSONObject.getString("channel_id"));
                  local2BaseStringBean.setUid(localJSONObject.getString("uid"));
                  local2BaseStringBean.setMessageType(localJSONObject.getString("message_type"));
                  broadcastMessage("online", "offline", local2BaseStringBean);
                }
                else
                {
                  broadcastMessage("offline", "offline", null);
                }
              }
           }
         }
      }
