/*
 * Applies the search thread's results on the UI thread. Messages 1 and 3 merge the fetched page
 * into the shown items, switching to the placeholder adapter when nothing is left to show; message
 * 2 reports a failure. Each message also updates the last-refresh label, ends both pull animations
 * and clears the loading flag so another request can start.
 */
package cn.selmezo.android.modules.college.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class SearchListHandler extends Handler {
	final ArticleSearchListActivity activity;

	SearchListHandler(ArticleSearchListActivity activity) {
		this.activity = activity;
	}

	// what: 1 = full page loaded, 2 = request failed, 3 = last page loaded
	@Override
	public void handleMessage(Message msg) {
		activity.updateLastRefreshLabel(activity.pullList);
		switch (msg.what) {
		case 1:
			// refreshing is false for a pull-down refresh, so old items are dropped and the result
			// adapter is attached again; during load-more it is true and the new page is appended.
			if (!activity.refreshing) {
				activity.items.clear();
				activity.listView.setAdapter(activity.resultAdapter);
				activity.resultAdapter.notifyDataSetChanged();
			}
			activity.items.addAll(activity.articles);
			// A full page with items turns on scroll loading for the next page; no items shows the
			// empty placeholder and stops further loads.
			if (activity.items.size() > 0) {
				activity.resultAdapter.notifyDataSetChanged();
				activity.pullList.setHasMoreData(true);
				activity.pullList.setScrollLoadEnabled(true);
			} else {
				activity.listView.setAdapter(activity.loadingAdapter);
				activity.loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
				activity.loadingAdapter.setText("");
				// Clicks on the empty placeholder do nothing, since its listener is cleared.
				activity.loadingAdapter.setListener(null);
				activity.loadingAdapter.notifyDataSetChanged();
				activity.pullList.setHasMoreData(false);
				activity.pullList.setScrollLoadEnabled(false);
			}
			// page advances only after a full page, e.g. page 0 returns pageSize items, so the
			// next load-more asks for page 1; the thread resets it to 0 on a new refresh.
			activity.page++;
			break;
		case 2:
			// A network-inactive exception gets its own toast and other exceptions show none; a
			// message without an exception gets the long toast.
			if (msg.obj != null && msg.obj instanceof Exception) {
				Exception e = (Exception) msg.obj;
				if (e.getMessage() != null && e.getMessage().contains("net is not Active")) {
					ToastUtil.show(activity.getApplicationContext(), "");
				}
			} else {
				Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_LONG).show();
			}
			// The error placeholder replaces the list only when nothing is shown; after a failed
			// load-more the loaded items stay.
			if (activity.items.size() == 0) {
				activity.listView.setAdapter(activity.loadingAdapter);
				activity.loadingAdapter.setImageResId(R.drawable.xiaoshang_ku);
				activity.loadingAdapter.setText("出错啦，点我重试");
				activity.loadingAdapter.notifyDataSetChanged();
				activity.pullList.setHasMoreData(false);
				activity.pullList.setScrollLoadEnabled(false);
			}
			break;
		case 3:
			if (!activity.refreshing) {
				activity.items.clear();
				activity.listView.setAdapter(activity.resultAdapter);
				activity.resultAdapter.notifyDataSetChanged();
			}
			activity.items.addAll(activity.articles);
			if (activity.items.size() > 0) {
				activity.resultAdapter.notifyDataSetChanged();
			} else {
				activity.listView.setAdapter(activity.loadingAdapter);
				activity.loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
				activity.loadingAdapter.setText("");
				activity.loadingAdapter.setListener(null);
				activity.loadingAdapter.notifyDataSetChanged();
			}
			// A short page is the last one, so more-loading turns off whether or not items exist,
			// and page is not advanced.
			activity.pullList.setHasMoreData(false);
			activity.pullList.setScrollLoadEnabled(false);
			break;
		default:
			break;
		}
		activity.pullList.onPullDownRefreshComplete();
		activity.pullList.onPullUpRefreshComplete();
		activity.loading = false;
	}
}
