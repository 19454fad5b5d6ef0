package cn.selmezo.android.modules.user.widget.swipelistview;

import android.view.View;

/**
 * A tap on the index-th menu button of a row.
 */
class SwipeMenuTapListener implements View.OnClickListener {
	final SwipeMenuLayout layout;
	private final int index;

	SwipeMenuTapListener(SwipeMenuLayout layout, int index) {
		this.layout = layout;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		SwipeMenuItemClickListener listener = layout.listView.menuItemClickListener;
		if (listener == null || !listener.onMenuItemClick(layout.position, layout.menu, index)) {
			layout.close();
		}
	}
}
