// Stand-in for the shizhefei indicator library: a scrolling row of tabs, the selected one coloured and underlined.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ScrollIndicatorView extends HorizontalScrollView {
	private final LinearLayout tabs;
	private final Paint paint = new Paint();
	private com.shizhefei.view.indicator.b.a_2 transition;
	private com.shizhefei.view.indicator.a.a_2 scrollBar;
	private int selected;

	public ScrollIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		tabs = new LinearLayout(context);
		addView(tabs);
		setWillNotDraw(false);
	}

	public void setOnTransitionListener(com.shizhefei.view.indicator.b.a_2 transition) {
		this.transition = transition;
		select(selected);
	}

	public void setScrollBar(com.shizhefei.view.indicator.a.a_2 scrollBar) {
		this.scrollBar = scrollBar;
		invalidate();
	}

	void setTabs(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter, final ViewPager pager) {
		tabs.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			View tab = adapter.getViewForTab(i, null, tabs);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(position);
				}
			});
			tabs.addView(tab);
		}
		select(pager.getCurrentItem());
	}

	void select(int position) {
		selected = position;
		for (int i = 0; i < tabs.getChildCount(); i++) {
			View tab = tabs.getChildAt(i);
			tab.setSelected(i == position);
			if (transition != null && tab instanceof TextView) {
				transition.apply((TextView) tab, i == position);
			}
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (scrollBar != null && selected < tabs.getChildCount()) {
			View tab = tabs.getChildAt(selected);
			paint.setColor(scrollBar.color);
			canvas.drawRect(tab.getLeft(), getHeight() - scrollBar.height, tab.getRight(), getHeight(), paint);
		}
	}
}
