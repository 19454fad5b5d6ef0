package cn.selmezo.android.modules.message.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import cn.selmezo.android.common.session.DisplayUtil;
import cn.selmezo.android.modules.user.widget.swipelistview.SwipeMenu;
import cn.selmezo.android.modules.user.widget.swipelistview.SwipeMenuCreator;
import cn.selmezo.android.modules.user.widget.swipelistview.SwipeMenuItem;

/**
 * Menu of a conversation row: 0 "mark read", 1 "delete".
 */
class MessageMenuCreator implements SwipeMenuCreator {

	final MessageActivity activity;

	MessageMenuCreator(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void createMenu(SwipeMenu menu) {
		menu.addMenuItem(item("标记为已读", Color.rgb(0xC9, 0xC9, 0xCE), 120.0F));
		menu.addMenuItem(item("删除", Color.rgb(0xF9, 0x3F, 0x25), 90.0F));
	}

	private SwipeMenuItem item(String title, int color, float widthDp) {
		SwipeMenuItem item = new SwipeMenuItem(activity.getApplicationContext());
		item.setBackground(new ColorDrawable(color));
		item.setWidth(DisplayUtil.dipToPx(activity, widthDp));
		item.setTitle(title);
		item.setTitleSize(18);
		item.setTitleColor(Color.WHITE);
		return item;
	}
}
