package cn.selmezo.android.modules.discover.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnScrollListener;
import android.view.View;

/**
 * Scroll listener installed by MyRecyclerView. It detects when horizontal scrolling brings a
 * different child to the front and notifies the view's item listener with that child and its
 * adapter position.
 */
class ScrollWatcher extends OnScrollListener {
	
	/**
	 * The owning view; the callback's recyclerView parameter shadows this field, hence the
	 * ScrollWatcher.this.recyclerView calls below.
	 */
	final MyRecyclerView recyclerView;
	
	/**
	 * Takes the owning view so the watcher can read and update its topChild and listener.
	 */
	ScrollWatcher(MyRecyclerView table) {
		recyclerView = table;
	}
	
	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		View topItem = null;
		// A forward move of more than 1 px picks the second child and a backward move picks the
		// first; a move of 1 px or less, or a purely vertical scroll, picks none and reports
		// nothing.
		if (dx > 1)
			topItem = ScrollWatcher.this.recyclerView.getChildAt(1);
		else if (dx < -1)
			topItem = ScrollWatcher.this.recyclerView.getChildAt(0);
		if (ScrollWatcher.this.recyclerView.itemScrollChangeListener != null
				&& topItem != null && topItem != ScrollWatcher.this.recyclerView.topChild) {
			ScrollWatcher.this.recyclerView.topChild = topItem;
			ScrollWatcher.this.recyclerView.itemScrollChangeListener.onItemScrolled(ScrollWatcher.this.recyclerView.topChild, ScrollWatcher.this.recyclerView.getChildPosition(ScrollWatcher.this.recyclerView.topChild));
		}
	}
}
