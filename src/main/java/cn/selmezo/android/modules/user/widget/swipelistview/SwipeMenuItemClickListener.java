package cn.selmezo.android.modules.user.widget.swipelistview;

/**
 * Told of a tap on a menu button.
 */
public interface SwipeMenuItemClickListener {
	/**
	 * index is the button's place in the menu. Returning false closes the menu.
	 */
	boolean onMenuItemClick(int position, SwipeMenu menu, int index);
}
