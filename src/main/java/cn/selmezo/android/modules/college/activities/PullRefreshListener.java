/*
 * Turns list gestures into loads through initScreen. Refresh clears loadingMore, so paging
 * restarts at 0 and rows are replaced. Load-more sets it, so the next page is appended.
 */
package cn.selmezo.android.modules.college.activities;

import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshLayout;
import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshListener2;

class PullRefreshListener implements PullRefreshListener2{
	final CollegeActivity activity;
	PullRefreshListener(CollegeActivity activity){
		this.activity = activity;
	}
	@Override
	public void onRefresh(PullRefreshLayout view) {
		activity.loadingMore = false;
		activity.initScreen();
		
	}

	@Override
	public void onLoadMore(PullRefreshLayout view) {
		activity.loadingMore = true;
		activity.initScreen();
		
	}

}
