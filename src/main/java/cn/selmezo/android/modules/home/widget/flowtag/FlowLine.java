package cn.selmezo.android.modules.home.widget.flowtag;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of tags in a NewFlowTagLayout: its views side by side, the line as high as its
 * highest tag.
 */
class FlowLine {

	final NewFlowTagLayout layout;
	private final List<View> views = new ArrayList<View>();
	int height;

	FlowLine(NewFlowTagLayout layout) {
		this.layout = layout;
	}

	void addView(View view) {
		views.add(view);
		height = Math.max(height, view.getMeasuredHeight());
	}

	int getViewCount() {
		return views.size();
	}

	void layout(int left, int top) {
		for (View view : views) {
			view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
			left += view.getMeasuredWidth() + layout.horizontalSpacing;
		}
	}
}
