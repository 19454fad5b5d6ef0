package cn.selmezo.android.modules.user.widget.swipelistview;

/**
 * Fills the menu of each new row.
 */
public interface SwipeMenuCreator {
	void createMenu(SwipeMenu menu);
}
