package cn.selmezo.android.common.widget.pullrefreshview;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * The list inside PullToRefreshListView. Horizontal swipes that start on a registered slideable
 * view (a banner pager in a list header) are left to that view instead of scrolling the list.
 */
public class RefreshableListView extends ListView {

	private final List<View> slideableViews = new ArrayList<View>();
	private View touchedView;
	private float downX;
	private float downY;

	public RefreshableListView(Context context) {
		super(context);
	}

	public void addSlideableView(View view) {
		slideableViews.add(view);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getRawX();
			downY = ev.getRawY();
			touchedView = findSlideableView(downX, downY);
		} else if (touchedView != null && ev.getActionMasked() == MotionEvent.ACTION_MOVE
				&& Math.abs(ev.getRawX() - downX) > Math.abs(ev.getRawY() - downY)) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	private View findSlideableView(float x, float y) {
		int[] location = new int[2];
		for (View view : slideableViews) {
			if (view.isShown()) {
				view.getLocationOnScreen(location);
				if (x >= location[0] && x < location[0] + view.getWidth()
						&& y >= location[1] && y < location[1] + view.getHeight()) {
					return view;
				}
			}
		}
		return null;
	}
}
