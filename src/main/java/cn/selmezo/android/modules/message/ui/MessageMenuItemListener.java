package cn.selmezo.android.modules.message.ui;

import cn.selmezo.android.modules.project.util.AudioChatHelper;
import cn.selmezo.android.modules.project.util.ChatFileUtil;
import cn.selmezo.android.modules.user.widget.swipelistview.SwipeMenu;
import cn.selmezo.android.modules.user.widget.swipelistview.SwipeMenuItemClickListener;

/**
 * 0 marks the conversation read; 1 also deletes its files and removes it from the list.
 */
class MessageMenuItemListener implements SwipeMenuItemClickListener {

	final MessageActivity activity;

	MessageMenuItemListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		if (position < 0 || position >= activity.chatList.size()) {
			return false;
		}
		activity.removeChannel(position);
		if (index == 1) {
			String fileName = new AudioChatHelper().buildLocalFileName(activity.chatList.get(position).getChannel_id());
			ChatFileUtil.deleteFile(ChatFileUtil.chatRecordDir + fileName);
			ChatFileUtil.deleteFile(ChatFileUtil.conversationDir + fileName);
			activity.chatList.remove(position);
		}
		activity.adapter.notifyDataSetChanged();
		return false;
	}
}
