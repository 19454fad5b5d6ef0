/*
 * Applies the outcome of a background load of claimable projects to a ClaimProjectActivity, on the
 * thread that owns this handler. The result type comes from msg.what: 1 is a loaded page, 2 is a
 * failure and 3 is the last page. Each case works directly on the activity's fields. It merges
 * dataList into selectedList, switches the list view between the loader adapter and a placeholder
 * adapter, and turns more-data and scroll loading on or off. Every message ends both refresh
 * animations and clears loadStarted. A failure also leaves the static needRefresh set.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.common.list.PlaceholderCallback;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class ClaimProjectHandler extends Handler {
	final ClaimProjectActivity activity;

	ClaimProjectHandler(ClaimProjectActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void handleMessage(Message msg) {
		// Cleared first, so only the failure case below leaves the flag true when the method
		// returns.
		ClaimProjectActivity.needRefresh = false;
		activity.refreshListView.updateLastUpdatedLabel();
		switch (msg.what) {
		case 1:
			// When loadFlag is false, earlier rows are dropped and the loader adapter is
			// reattached, so this page replaces the list instead of extending it.
			if (!activity.loadFlag) {
				activity.selectedList.clear();

				activity.listView.setAdapter(activity.loader);
				activity.loader.notifyDataSetChanged();
			}
			activity.selectedList.addAll(activity.dataList);

			// A load that leaves the list empty shows the placeholder adapter and turns off
			// further paging; any rows at all keep paging enabled.
			if (activity.selectedList.size() > 0) {
				activity.loader.notifyDataSetChanged();
                activity.refreshListView.setHasMoreData(true);
                activity.refreshListView.setScrollLoadEnabled(true);
			} else {
				activity.listView.setAdapter(activity.adapter);
				activity.adapter.setImageResId(R.drawable.xiaoshang_jing);
				activity.adapter.setText("您还没有可认领项目");
				activity.adapter.setListener((PlaceholderCallback) null);
				activity.adapter.notifyDataSetChanged();
                activity.refreshListView.setHasMoreData(false);
                activity.refreshListView.setScrollLoadEnabled(false);
			}
			// The page counter advances only on a successful load, not on failure or on the
			// last-page message.
			activity.page++;
			break;
		case 2:
			if (msg.obj != null && msg.obj instanceof Exception) {
				Exception e = (Exception) msg.obj;
				// A toast appears only for an exception whose message has this text; other
				// exceptions show nothing, and a non-Exception obj takes the else branch.
				if (e.getMessage() != null
						&& e.getMessage().contains("net is not Active")) {
					ToastUtil.showToast(activity, "");
				}
			} else {
				Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
			}
			// The error placeholder replaces the list only when nothing is shown yet, so rows
			// already loaded stay visible after a failed later page.
			if (activity.selectedList.size() == 0) {
				activity.listView.setAdapter(activity.adapter);
				activity.adapter.setImageResId(R.drawable.xiaoshang_ku);
				activity.adapter.setText("出错啦，点我重试");
				activity.adapter.notifyDataSetChanged();
                activity.refreshListView.setHasMoreData(false);
                activity.refreshListView.setScrollLoadEnabled(false);
			}
			ClaimProjectActivity.needRefresh = true;
			break;
		case 3:
			ToastUtil.showToast(activity, "没有更多数据了");
			if (!activity.loadFlag) {
				activity.listView.setAdapter(activity.loader);
				activity.selectedList.clear();
				activity.loader.notifyDataSetChanged();

			}
			activity.selectedList.addAll(activity.dataList);

			if (activity.selectedList.size() > 0) {
				activity.loader.notifyDataSetChanged();
			} else {

				activity.listView.setAdapter(activity.adapter);
				activity.adapter.setImageResId(R.drawable.xiaoshang_jing);
				activity.adapter.setText("没有更多数据了");
				activity.adapter.setListener((PlaceholderCallback) null);
				activity.adapter.notifyDataSetChanged();
			}
            // The last-page message always turns off more-data and scroll loading, whether or not
            // rows were added.
            activity.refreshListView.setHasMoreData(false);
            activity.refreshListView.setScrollLoadEnabled(false);
			break;
		default:
			break;
		}
        // These run for every message, including unknown what values, so the pull indicators stop
        // and loadStarted is cleared after any outcome.
        activity.refreshListView.onPullDownRefreshComplete();
        activity.refreshListView.onPullUpRefreshComplete();
		activity.loadStarted = false;
	}
}
