package cn.selmezo.android.modules.user.activity;

import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshLayout;
import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshListener2;

class ProjectConsultRefreshListener implements PullRefreshListener2 {
	final ProjectConsultActivity activity;

	ProjectConsultRefreshListener(ProjectConsultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullRefreshLayout refreshView) {
		activity.initialLoad = true;
		activity.initScreen();
	}

	@Override
	public void onLoadMore(PullRefreshLayout refreshView) {
		activity.initialLoad = false;
		activity.initScreen();
	}
}
