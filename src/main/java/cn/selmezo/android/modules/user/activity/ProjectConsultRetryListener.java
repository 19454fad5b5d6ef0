package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.common.list.PlaceholderCallback;

class ProjectConsultRetryListener implements PlaceholderCallback {
	final ProjectConsultActivity activity;

	ProjectConsultRetryListener(ProjectConsultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClicked(View view) {
		if (!activity.loading)
			activity.refreshList.doPullRefreshing(true, 500L);
	}
}
