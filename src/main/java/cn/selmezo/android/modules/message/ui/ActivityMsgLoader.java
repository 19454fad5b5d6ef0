package cn.selmezo.android.modules.message.ui;

import android.os.Handler;
import android.os.Message;

import cn.selmezo.android.modules.user.utils.ToastUtil;

/**
 * Shows a loaded page (1: the first page replaces the list, later pages add to it; fewer than
 * pageSize items end the list) or a failure (2), and ends the pull.
 */
class ActivityMsgLoader extends Handler {

	final ActivityMsgActivity activity;

	ActivityMsgLoader(ActivityMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			if (activity.pageOffset == 0) {
				activity.messages.clear();
				activity.refreshableView.setAdapter(activity.adapter);
			}
			activity.messages.addAll(activity.pendingMessages);
			activity.adapter.notifyDataSetChanged();
			activity.listView.setHasMoreData(activity.pendingMessages.size() >= activity.pageSize);
			activity.pageOffset++;
			activity.listView.updateLastUpdatedLabel();
		} else {
			ToastUtil.showError(activity, "加载失败，请检查网络");
		}
		activity.listView.onPullDownRefreshComplete();
		activity.listView.onPullUpRefreshComplete();
		activity.loading = false;
		activity.loadingMore = false;
		ActivityMsgActivity.isRefreshing = false;
	}
}
