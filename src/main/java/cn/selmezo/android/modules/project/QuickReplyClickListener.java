/*
 * Sends a preset reply when a quick-reply row is tapped: the row position indexes presetMessages,
 * and that text is placed in messageEdit before sendChatText is called.
 */
package cn.selmezo.android.modules.project;

import android.view.View;
import android.widget.AdapterView;

/** 快捷回复列表点击 */
class QuickReplyClickListener implements AdapterView.OnItemClickListener {
	final TongBaoAppActivity activity;

	QuickReplyClickListener(TongBaoAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.activity.messageEdit.setText(this.activity.presetMessages[position]);
		this.activity.sendChatText();
	}
}
