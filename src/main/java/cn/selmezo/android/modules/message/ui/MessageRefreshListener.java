package cn.selmezo.android.modules.message.ui;

import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshLayout;
import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshListener2;

/**
 * Pull-down reads the conversations again.
 */
class MessageRefreshListener implements PullRefreshListener2 {

	final MessageActivity activity;

	MessageRefreshListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullRefreshLayout refreshView) {
		activity.refreshing = true;
		activity.startWorker();
	}

	@Override
	public void onLoadMore(PullRefreshLayout refreshView) {
		activity.loadMore();
	}
}
