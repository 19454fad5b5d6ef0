package cn.selmezo.android.modules.user.widget.swipelistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons revealed when a row is swiped, in the order they were added.
 */
public class SwipeMenu {
	final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}
}
