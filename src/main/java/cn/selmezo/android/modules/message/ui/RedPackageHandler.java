package cn.selmezo.android.modules.message.ui;

import android.os.Handler;
import android.os.Message;

import cn.selmezo.android.R;

/**
 * 1: a page loaded (the first page replaces the list; an empty first page shows the placeholder);
 * 2: the load failed, the placeholder offers a retry.
 */
class RedPackageHandler extends Handler {

	final RedPackageMsgActivity activity;

	RedPackageHandler(RedPackageMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			if (activity.pageOffset == 0) {
				activity.messages.clear();
			}
			activity.messages.addAll(activity.pendingMessages);
			if (activity.messages.isEmpty()) {
				showPlaceholder(R.drawable.xiaoshang_jing, "您还没有红包消息", false);
			} else {
				if (activity.refreshableView.getAdapter() == null
						|| activity.pageOffset == 0) {
					activity.refreshableView.setAdapter(activity.adapter);
				}
				activity.adapter.notifyDataSetChanged();
			}
			activity.listView.setHasMoreData(activity.pendingMessages.size() >= activity.pageSize);
			activity.pageOffset++;
			activity.listView.updateLastUpdatedLabel();
		} else if (activity.messages.isEmpty()) {
			showPlaceholder(R.drawable.xiaoshang_ku, "加载失败，点击重试", true);
		}
		activity.listView.onPullDownRefreshComplete();
		activity.listView.onPullUpRefreshComplete();
		activity.loading = false;
		activity.loadingMore = false;
		RedPackageMsgActivity.isRefreshing = false;
	}

	private void showPlaceholder(int image, String text, boolean retry) {
		activity.refreshableView.setAdapter(activity.loadingDialog);
		activity.loadingDialog.setImageResId(image);
		activity.loadingDialog.setText(text);
		activity.loadingDialog.setListener(retry ? new RedPackageLoadingListener(activity) : null);
		activity.loadingDialog.notifyDataSetChanged();
	}
}
