package cn.selmezo.android.modules.user.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import cn.selmezo.android.common.session.DisplayUtil;
import cn.selmezo.android.modules.user.widget.swipelistview.SwipeMenu;
import cn.selmezo.android.modules.user.widget.swipelistview.SwipeMenuCreator;
import cn.selmezo.android.modules.user.widget.swipelistview.SwipeMenuItem;

/**
 * Menu order sets the index that MessageSwipeActionListener receives: 0 is the first item, 1 is
 * the second.
 */
class MessageSwipeMenuCreator implements SwipeMenuCreator {
	final MyMessageActivity activity;
	MessageSwipeMenuCreator(MyMessageActivity activity){this.activity=activity;}
	
	/**
	 * Widths are given in dp and converted to pixels, so the buttons keep their size on any screen
	 * density.
	 */
	@Override
	public void createMenu(SwipeMenu menu) {
		// create "read" item
		SwipeMenuItem readItem = new SwipeMenuItem(
				activity.getApplicationContext());
		// set item background
		readItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9,
				0xCE)));
		// set item width
		readItem.setWidth(DisplayUtil.dipToPx(activity, 120.0F));
		// set item title
		readItem.setTitle("标记为已读");
		// set item title fontsize
		readItem.setTitleSize(18);
		// set item title font color
		readItem.setTitleColor(Color.WHITE);
		// add to menu
		menu.addMenuItem(readItem);

		// create "delete" item
		SwipeMenuItem deleteItem = new SwipeMenuItem(
				activity.getApplicationContext());
		// set item background
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
				0x3F, 0x25)));
		// set item width
		deleteItem.setWidth(DisplayUtil.dipToPx(activity, 90.0F));
		// set item title
		deleteItem.setTitle("删除");
		// set item title fontsize
		deleteItem.setTitleSize(18);
		// set item title font color
		deleteItem.setTitleColor(Color.WHITE);
		// add to menu
		menu.addMenuItem(deleteItem);
	
	}
}
