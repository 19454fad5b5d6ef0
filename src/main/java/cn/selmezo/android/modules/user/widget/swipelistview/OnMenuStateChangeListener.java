package cn.selmezo.android.modules.user.widget.swipelistview;

/**
 * Told when a swipe leaves a row's menu open or closed.
 */
public interface OnMenuStateChangeListener {

	void onMenuOpen(int position);

	void onMenuClose(int position);
}
