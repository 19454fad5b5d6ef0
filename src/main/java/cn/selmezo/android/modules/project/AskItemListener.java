package cn.selmezo.android.modules.project;

import android.view.View;

import cn.selmezo.android.common.list.PlaceholderCallback;

/**
 * A tap on the failure placeholder loads the questions again.
 */
class AskItemListener implements PlaceholderCallback {

	final ProjectAskActivity activity;

	AskItemListener(ProjectAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClicked(View view) {
		if (!activity.loading) {
			activity.refreshListView.doPullRefreshing(true, 500L);
		}
	}
}
