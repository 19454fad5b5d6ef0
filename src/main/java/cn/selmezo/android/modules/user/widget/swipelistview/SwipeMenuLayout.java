package cn.selmezo.android.modules.user.widget.swipelistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A list row: the adapter's view across the full width, with the menu buttons laid out beside it
 * (right of it for direction 1, left for -1). Swiping scrolls the row to reveal them.
 */
class SwipeMenuLayout extends ViewGroup {
	final SwipeMenuListView listView;
	final SwipeMenu menu;
	View contentView;
	int position;
	private int menuWidth;

	SwipeMenuLayout(Context context, SwipeMenuListView listView, SwipeMenu menu) {
		super(context);
		this.listView = listView;
		this.menu = menu;
		for (int i = 0; i < menu.items.size(); i++) {
			SwipeMenuItem item = menu.items.get(i);
			TextView button = new TextView(context);
			button.setGravity(Gravity.CENTER);
			button.setText(item.title);
			button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
			button.setTextColor(item.titleColor);
			button.setBackgroundDrawable(item.background);
			button.setOnClickListener(new SwipeMenuTapListener(this, i));
			addView(button);
			menuWidth += item.width;
		}
	}

	void setContentView(View view) {
		if (contentView != view) {
			if (contentView != null) {
				removeView(contentView);
			}
			contentView = view;
			addView(view, 0);
		}
	}

	/** Scrolls to x, kept within the menu's side. */
	void scrollMenu(int x) {
		int min = listView.swipeDirection > 0 ? 0 : -menuWidth;
		scrollTo(Math.max(min, Math.min(min + menuWidth, x)), 0);
	}

	/** Opens the menu if more than half of it shows, else closes it; returns whether it is open. */
	boolean settle() {
		boolean open = Math.abs(getScrollX()) > menuWidth / 2;
		scrollTo(open ? listView.swipeDirection * menuWidth : 0, 0);
		return open;
	}

	void close() {
		scrollTo(0, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int height = contentView.getMeasuredHeight();
		for (int i = 0; i < menu.items.size(); i++) {
			getChildAt(i + 1).measure(
					MeasureSpec.makeMeasureSpec(menu.items.get(i).width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		contentView.layout(0, 0, width, b - t);
		int x = listView.swipeDirection > 0 ? width : -menuWidth;
		for (int i = 1; i < getChildCount(); i++) {
			View button = getChildAt(i);
			button.layout(x, 0, x + button.getMeasuredWidth(), b - t);
			x += button.getMeasuredWidth();
		}
	}
}
