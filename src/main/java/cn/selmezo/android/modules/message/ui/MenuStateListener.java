package cn.selmezo.android.modules.message.ui;

import cn.selmezo.android.modules.user.widget.swipelistview.OnMenuStateChangeListener;

/**
 * Keeps the row whose menu is open (list position, the header counted) in position.
 */
class MenuStateListener implements OnMenuStateChangeListener {

	final MessageActivity activity;

	MenuStateListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuOpen(int position) {
		activity.position = position;
	}

	@Override
	public void onMenuClose(int position) {
		activity.position = -1;
	}
}
