package cn.selmezo.android.modules.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

import cn.selmezo.android.modules.home.adapter.ChannelGridAdapter;

/**
 * A grid whose cells are dragged to a new place: a cell is picked up where the finger goes down
 * and put where it comes up.
 */
public class DragGridView extends GridView {

	private int dragPosition = INVALID_POSITION;

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			dragPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
			break;
		case MotionEvent.ACTION_UP:
			int dropPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (dragPosition != INVALID_POSITION && dropPosition != INVALID_POSITION
					&& dropPosition != dragPosition && getAdapter() instanceof ChannelGridAdapter) {
				((ChannelGridAdapter) getAdapter()).exchange(dragPosition, dropPosition);
				dragPosition = INVALID_POSITION;
				return true;
			}
			dragPosition = INVALID_POSITION;
			break;
		}
		return super.onTouchEvent(ev);
	}
}
