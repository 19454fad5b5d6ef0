/*
 * Handles the two swipe-menu actions on a conversation row, chosen by menu index. Index 0 drops
 * the row's channel id from Const.channel_id and asks the handler to redraw with 0x101. Index 1
 * sends a "logout" message for the channel on a new thread, deletes the local conversation and
 * record files, then clears channelList and reloads.
 */
package cn.selmezo.android.modules.user.activity;

import cn.selmezo.android.modules.project.entity.ChatlocalBean;
import cn.selmezo.android.modules.project.util.ChatFileUtil;
import cn.selmezo.android.modules.project.util.Const;
import cn.selmezo.android.modules.project.util.ProjectJsonBuilder;
import cn.selmezo.android.modules.user.widget.swipelistview.SwipeMenu;
import cn.selmezo.android.modules.user.widget.swipelistview.SwipeMenuItemClickListener;

import java.util.List;

class MessageSwipeActionListener implements SwipeMenuItemClickListener {

	final MyMessageActivity activity;
	MessageSwipeActionListener(MyMessageActivity activity){this.activity=activity;}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		switch (index) {
		case 0:
			for (String channel : (List<String>) Const.channel_id) {
				// Matches by substring, unlike the exact comparison in MessageItemClickListener.
				// The break ends the for-each right after the removal, so iteration never
				// continues over the modified list.
				if (channel.contains(activity.channelList.get(position).getChannel_id())) {
					Const.channel_id.remove(channel);
					break;
				}
			}
			activity.messageHandler.sendEmptyMessage(0x101);
			break;
		case 1:
			ChatlocalBean chatlocalBean = activity.channelList.get(position);
			String msg = ProjectJsonBuilder.buildProjectParams(
					chatlocalBean.getIdCt(),
					chatlocalBean.getChannel_id(),
					chatlocalBean.getVpage(), "logout", null, null);
			new Thread(new SendLogoutRunnable(this, msg, chatlocalBean)).start();
			
			// Both deletions read channelList by position, so they must run before the clear
			// below.
			ChatFileUtil.deleteFile(ChatFileUtil.conversationDir
							+ activity.chatUtil.buildLocalFileName(activity.channelList
									.get(position).getChannel_id()));
			ChatFileUtil.deleteFile(ChatFileUtil.chatRecordDir
							+ activity.chatUtil.buildLocalFileName(activity.channelList
									.get(position).getChannel_id()));
			if(activity.channelList != null){
				activity.channelList.clear();
			}
			activity.startLoadThread();
			break;
		}
		return false;
	}
}
