package cn.selmezo.android.modules.user.widget.swipelistview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * The swipe-menu list that a PullToRefreshListView of this package creates in code; it also tells
 * a listener whether a swipe left the row's menu open.
 */
public class SwipeListView extends SwipeMenuListView {

	private OnMenuStateChangeListener menuStateListener;
	private int touchPosition = INVALID_POSITION;

	public SwipeListView(Context context) {
		super(context, null);
	}

	public void setOnMenuStateChangeListener(OnMenuStateChangeListener listener) {
		this.menuStateListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			touchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
		}
		boolean handled = super.dispatchTouchEvent(ev);
		int action = ev.getActionMasked();
		if (menuStateListener != null && touchPosition != INVALID_POSITION
				&& (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
			View row = getChildAt(touchPosition - getFirstVisiblePosition());
			if (row instanceof SwipeMenuLayout && row.getScrollX() != 0) {
				menuStateListener.onMenuOpen(touchPosition);
			} else {
				menuStateListener.onMenuClose(touchPosition);
			}
		}
		return handled;
	}
}
