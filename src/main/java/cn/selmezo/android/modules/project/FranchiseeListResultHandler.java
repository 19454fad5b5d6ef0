/*
 * Applies FranchiseeListLoadThread results to the list screen on the main thread. Codes 1 (full
 * page) and 3 (last page) append dataList to selectedList, clearing the list first when the load
 * was a refresh. Code 2 reports the error. An empty result swaps the list to activity.adapter, a
 * placeholder with an image and text, and data swaps it back to franchiseeAdapter. Every message
 * ends both pull animations and clears loading.
 */
package cn.selmezo.android.modules.project;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class FranchiseeListResultHandler extends Handler {
	final FranchiseeListActivity activity;

	FranchiseeListResultHandler(FranchiseeListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	@SuppressLint("HandlerLeak")
	public void handleMessage(Message msg) {
		// refreshRequested is cleared for every message and set back to true only by an error (what 2).
		FranchiseeListActivity.refreshRequested = false;
		activity.refreshListView.updateLastUpdatedLabel();
		switch (msg.what) {
		case 1:
			if (!activity.dataRequested) {
				activity.selectedList.clear();
				activity.listView.setAdapter(activity.franchiseeAdapter);
				activity.franchiseeAdapter.notifyDataSetChanged();
			}
			activity.selectedList.addAll(activity.dataList);
			// A full page may be followed by more, so scroll loading stays on. An empty total
			// shows the "no claimable projects" placeholder and turns scroll loading off.
			if (activity.selectedList.size() > 0) {
				activity.franchiseeAdapter.notifyDataSetChanged();
				activity.refreshListView.setHasMoreData(true);
				activity.refreshListView.setScrollLoadEnabled(true);
			} else {
				activity.listView.setAdapter(activity.adapter);
				activity.adapter.setImageResId(R.drawable.xiaoshang_jing);
				activity.adapter.setText("您还没有可认领项目");
				activity.adapter.setListener(null);
				activity.adapter.notifyDataSetChanged();
				activity.refreshListView.setHasMoreData(false);
				activity.refreshListView.setScrollLoadEnabled(false);
			}
			// pageIndex advances only here, after a full page. The load thread resets it to 0 on a
			// refresh.
			activity.pageIndex++;
			break;
		case 2:
			if (msg.obj != null && msg.obj instanceof Exception) {
				Exception e = (Exception) msg.obj;
				// An exception whose message contains "net is not Active" gets the
				// network-connection toast. Every other failure gets the generic "load failed"
				// toast.
				if (e.getMessage() != null
						&& e.getMessage().contains("net is not Active")) {
					ToastUtil.showToast(activity, "网络连接失败，请检查您的网络");
				} else {
					Toast.makeText(activity, "加载失败", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(activity, "加载失败", Toast.LENGTH_LONG).show();
			}
			// Rows already shown are kept on failure. Only an empty list is replaced by the
			// "error, tap to retry" placeholder.
			if (activity.selectedList.size() == 0) {
				activity.listView.setAdapter(activity.adapter);
				activity.adapter.setImageResId(R.drawable.xiaoshang_ku);
				activity.adapter.setText("出错啦，点我重试");
				activity.adapter.notifyDataSetChanged();
				activity.refreshListView.setHasMoreData(false);
				activity.refreshListView.setScrollLoadEnabled(false);
			}
			FranchiseeListActivity.refreshRequested = true;
			break;
		case 3:
			if (!activity.dataRequested) {
				activity.listView.setAdapter(activity.franchiseeAdapter);
				activity.selectedList.clear();
				activity.franchiseeAdapter.notifyDataSetChanged();
			}
			activity.selectedList.addAll(activity.dataList);
			if (activity.selectedList.size() > 0) {
				activity.franchiseeAdapter.notifyDataSetChanged();
			} else {
				activity.listView.setAdapter(activity.adapter);
				activity.adapter.setImageResId(R.drawable.xiaoshang_jing);
				activity.adapter.setText("没有更多数据了");
				activity.adapter.setListener(null);
				activity.adapter.notifyDataSetChanged();
			}
			// A short page is the last one, so further scroll loading is turned off whether or not
			// rows were added.
			activity.refreshListView.setHasMoreData(false);
			activity.refreshListView.setScrollLoadEnabled(false);
			break;
		default:
			break;
		}

		activity.refreshListView.onPullDownRefreshComplete();
		activity.refreshListView.onPullUpRefreshComplete();

		activity.loading = false;
	}

}
