/*
 * Saves one incoming message to local chat files and then broadcasts that a new message arrived.
 * It rewrites the channel list file and the sender's last-message file, then appends to the
 * sender's history file, with directories from ChatFileUtil and file names built by the helper.
 */
package cn.selmezo.android.modules.project.xmpp;

import android.content.Intent;

import cn.selmezo.android.modules.project.adapter.ChatAdapter;
import cn.selmezo.android.modules.project.util.ChatFileUtil;
import cn.selmezo.android.modules.project.util.ChatHistoryUtil;
import cn.selmezo.android.modules.project.util.AudioChatHelper;

import org.jivesoftware.smack.packet.Message;

class MessageNotifyTask
  implements Runnable
{
  /**
   * Channel id taken from the sender's address; it names the per-sender files.
   */
  private final String from;
  private final Message message;
  private final AudioChatHelper helper;
  final ChatMessageListener owner;
  
  
   MessageNotifyTask(ChatMessageListener listener, AudioChatHelper audioChatHelper,
      Message m, String from)
  {
	   owner =listener;
	   helper = audioChatHelper;
	   message = m;
	   this.from = from;
  }

  @Override
  public void run()
  {
    try
    {
      // Replaces the channel list file with the saved channel ids; its name is built from an empty
      // id, so it is shared by all senders.
      ChatFileUtil.write(ChatHistoryUtil.getSavedChannelIds(), new StringBuilder(String.valueOf(ChatFileUtil.channelListDir)).append(helper.buildLocalFileName("")).toString(), false);
      ChatFileUtil.write(ChatHistoryUtil.buildMessageJson("", helper.getCurrentTime(), message.getBody(), "", null, "","","",from), new StringBuilder(String.valueOf(ChatFileUtil.lastMessageDir)).append(helper.buildLocalFileName(from)).toString(), false);
      // The final true appends, so the history grows by one entry per message while the two files
      // above are replaced.
      ChatFileUtil.write(ChatHistoryUtil.buildWorkerMessage("", helper.getCurrentTime(), message.getBody(), ChatAdapter.MESSAGE_TEXT, 0.0F, ""), new StringBuilder(String.valueOf(ChatFileUtil.historyDir)).append(helper.buildLocalFileName(from)).toString(), true);
    }
    catch (Exception e)
    {
      // A failed write is only logged; the broadcast below is still sent.
      e.printStackTrace();
    }
    // the lists reload from these files, so they are told once the message is written
    owner.service.sendBroadcast(new Intent("cn.selmezo.android.newmsgshowpoint"));
  }
}
