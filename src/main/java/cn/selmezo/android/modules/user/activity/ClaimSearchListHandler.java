/*
 * Applies the results of ClaimSearchLoadThread on the main thread, chosen by the message's what
 * value: 1 for a full page, 2 for a failure, 3 for a short final page. It reads the fields the
 * thread filled in, fetchedItems and responseDesc. It uses refreshing to choose between replacing
 * the list and appending to it. Empty results switch the ListView to the placeholder
 * loadingAdapter. Each message ends both pull animations and clears loading, so another load can
 * start.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class ClaimSearchListHandler extends Handler {
	final ClaimProjectSearchListActivity activity;

	ClaimSearchListHandler(ClaimProjectSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.setRefreshTime(activity.refreshListView);
		switch (msg.what) {
		case 1:// 加载成功
			if (TextUtils.isEmpty(activity.responseDesc)) {
				activity.headerView.hide();
			} else {
				activity.headerView.show();
				activity.headerView.setText(activity.responseDesc);
				activity.listView.postInvalidate();
			}

			// 更新页面列表，如果不是加载更多，则将列表清空再加载
			if (!activity.refreshing) {
				activity.items.clear();
				activity.listView.setAdapter(activity.listAdapter);
				activity.listAdapter.notifyDataSetChanged();
			}
			activity.items.addAll(activity.fetchedItems);
			// Example: with pageSize 10, a first load of 10 items lands here, is shown, keeps
			// scroll loading on, and moves page from 0 to 1 for the next load-more.
			if (activity.items.size() > 0) {
				activity.listAdapter.notifyDataSetChanged();
				activity.refreshListView.setHasMoreData(true);
				activity.refreshListView.setScrollLoadEnabled(true);
			} else {
				// 数据为空时，展示空页面
				activity.listView.setAdapter(activity.loadingAdapter);
				activity.loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
				activity.loadingAdapter.setText("没有数据");
				activity.loadingAdapter.setListener(null);
				activity.loadingAdapter.notifyDataSetChanged();
				activity.refreshListView.setHasMoreData(false);
				activity.refreshListView.setScrollLoadEnabled(false);
			}
			// page advances only on full pages; a short page arrives as message 3, which stops
			// further loads instead.
			++activity.page;
			break;
		case 2:// 加载出错
			activity.headerView.hide();
			// An exception whose message contains "net is not Active" gets the network-failure
			// toast; any other exception, or a message with no exception, gets the generic
			// load-failure toast.
			if (msg.obj != null && msg.obj instanceof Exception) {
				Exception exception = (Exception) msg.obj;
				if (exception.getMessage() != null && exception.getMessage().contains("net is not Active")) {
					ToastUtil.showToast(activity.getApplicationContext(), "网络连接失败，请检查您的网络");
				} else {
					Toast.makeText(activity.getApplicationContext(), "加载失败", Toast.LENGTH_LONG).show();
				}
			} else
				Toast.makeText(activity.getApplicationContext(), "加载失败", Toast.LENGTH_LONG).show();
			// The error placeholder replaces the list only when nothing is shown yet, so a failed
			// load-more leaves the items already listed in place.
			if (activity.items.size() == 0) {
				activity.listView.setAdapter(activity.loadingAdapter);
				activity.loadingAdapter.setImageResId(R.drawable.xiaoshang_ku);
				activity.loadingAdapter.setText("出错啦，点我重试");
				activity.loadingAdapter.notifyDataSetChanged();
				activity.refreshListView.setHasMoreData(false);
				activity.refreshListView.setScrollLoadEnabled(false);
			}
			break;
		case 3:// 已加载全部
			// 更新页面列表，如果不是加载更多，则将列表清空再加载
			if (!activity.refreshing) {
				if (TextUtils.isEmpty(activity.responseDesc)) {
					activity.headerView.hide();
				} else {
					activity.headerView.show();
					activity.headerView.setText(activity.responseDesc);
					activity.listView.postInvalidate();
				}
			}
			if (!activity.refreshing) {
				activity.items.clear();
				activity.listView.setAdapter(activity.listAdapter);
				activity.listAdapter.notifyDataSetChanged();
			}
			activity.items.addAll(activity.fetchedItems);
			// Unlike case 1, page is not advanced, and more-data and scroll loading are switched
			// off whether or not items exist.
			if (activity.items.size() > 0) {
				activity.listAdapter.notifyDataSetChanged();
			} else {
				// 数据为空时，展示空页面
				activity.listView.setAdapter(activity.loadingAdapter);
				activity.loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
				activity.loadingAdapter.setText("没有数据");
				activity.loadingAdapter.setListener(null);
				activity.loadingAdapter.notifyDataSetChanged();
			}
			activity.refreshListView.setHasMoreData(false);
			activity.refreshListView.setScrollLoadEnabled(false);
			break;
		}
		// Both completion calls run whatever the message was, since either a pull-down or a
		// pull-up may have started this load.
		activity.refreshListView.onPullDownRefreshComplete();
		activity.refreshListView.onPullUpRefreshComplete();
		activity.loading = false;
	}
}
