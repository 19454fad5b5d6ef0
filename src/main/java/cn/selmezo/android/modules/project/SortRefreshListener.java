/*
 * Placeholder click callback that starts the list's pull refresh, passing 500L, but only while the
 * activity's dataLoaded flag is false.
 */
package cn.selmezo.android.modules.project;

import android.view.View;

import cn.selmezo.android.common.list.PlaceholderCallback;

class SortRefreshListener implements PlaceholderCallback {

	final ProjectSortListActivity activity;

	SortRefreshListener(ProjectSortListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClicked(View holder) {
		if (!activity.dataLoaded) {
			activity.pullRefreshListView.doPullRefreshing(true, 500L);
		}
	}
}
