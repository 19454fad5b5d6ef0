/*
 * RecyclerView that reports its leading child to an OnItemScrollChangeListener. It reports once
 * after every layout, and ScrollWatcher reports again when a horizontal scroll changes that child.
 */
package cn.selmezo.android.modules.discover.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class MyRecyclerView extends RecyclerView{
	
	/**
	 * Child last reported to the listener; ScrollWatcher compares against it so that only changes
	 * are reported.
	 */
	View topChild;
	OnItemScrollChangeListener itemScrollChangeListener;
	
	public MyRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(new ScrollWatcher(this));
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		topChild = getChildAt(0);
		//触发一次滚动事件
		if (itemScrollChangeListener != null)
			itemScrollChangeListener.onItemScrolled(topChild, getChildPosition(topChild));
	}
	
	public void setOnItemScrollChangeListener(OnItemScrollChangeListener listener) {
		itemScrollChangeListener = listener;
	}
	
}
