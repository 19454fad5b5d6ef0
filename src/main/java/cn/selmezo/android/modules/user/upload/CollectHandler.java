/*
 * Applies the results of background list loads on the main thread to the fragment's list, adapters
 * and pull-to-refresh view. Message 1 is a loaded page that may have more pages after it. Message
 * 3 is a final page. Message 2 is a failure, whose obj may hold an exception. Whatever the
 * message, the pull indicators are completed and loading is cleared at the end, so the next load
 * can start.
 */
package cn.selmezo.android.modules.user.upload;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class CollectHandler extends Handler {
	final MyCollectProjectFragment fragment;

	CollectHandler(MyCollectProjectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	@SuppressLint("HandlerLeak")
	public void handleMessage(Message msg) {
		String msgstr = "";
		// The static refresh request is cleared on every message; only the failure branch sets it
		// back to true.
		MyCollectProjectFragment.needRefresh = false;
		fragment.refreshListView.updateLastUpdatedLabel();
		switch (msg.what) {
		// A page with more data to come. When not refreshing, the shown list is emptied and the
		// project adapter reattached first, so the page replaces the old contents; otherwise it is
		// appended.
		case 1:
			if (!fragment.refreshing) {
				fragment.displayList.clear();
				fragment.listView.setAdapter(fragment.projectAdapter);
				fragment.projectAdapter.notifyDataSetChanged();
			}

			// collectList holds the page just loaded by the worker and is copied into the list the
			// adapter shows.
			fragment.displayList.addAll(fragment.collectList);
			if (fragment.displayList.size() > 0) {
				fragment.projectAdapter.notifyDataSetChanged();
				fragment.refreshListView.setHasMoreData(true);
				fragment.refreshListView.setScrollLoadEnabled(true);
			} else {
				// Nothing to show: an empty-state placeholder with no tap listener, and scroll
				// loading is turned off.
				fragment.listView.setAdapter(fragment.loadingAdapter);
				fragment.loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
				fragment.loadingAdapter.setText("您还没有收藏项目");
				fragment.loadingAdapter.setListener(null);
				fragment.loadingAdapter.notifyDataSetChanged();
				fragment.refreshListView.setHasMoreData(false);
				fragment.refreshListView.setScrollLoadEnabled(false);
			}

			// The page index advances only for this message, not for a final page or an error.
			fragment.pageIndex += 1;
			break;
		// Failure. An exception whose message contains "net is not Active" shows a network toast.
		// An exception with any other message shows nothing. A missing or non-exception obj shows
		// a generic failure toast.
		case 2:
			if ((null != msg.obj) && ((msg.obj instanceof Exception))) {
				Exception exception = (Exception) msg.obj;
				msgstr = exception.getMessage();
				if ((null != msgstr) && (msgstr.contains("net is not Active"))) {
					ToastUtil.show(fragment.getContextSafe(), "网络连接失败，请检查您的网络");
				}
			} else {
				Toast.makeText(fragment.getContextSafe(), "加载失败", Toast.LENGTH_LONG).show();
			}
			// The retry placeholder appears only when nothing is displayed, so an error while
			// paging keeps the rows already loaded. Its tap listener is not cleared here.
			if (fragment.displayList.size() == 0) {
				fragment.listView.setAdapter(fragment.loadingAdapter);
				fragment.loadingAdapter.setImageResId(R.drawable.xiaoshang_ku);
				fragment.loadingAdapter.setText("出错啦，点我重试");
				fragment.loadingAdapter.notifyDataSetChanged();
				fragment.refreshListView.setHasMoreData(false);
				fragment.refreshListView.setScrollLoadEnabled(false);
			}
			// Set after the reset at the top, so the next resume triggers a reload after a
			// failure.
			MyCollectProjectFragment.needRefresh = true;
			break;
		// Final page: the same replace-or-append logic as message 1, but without advancing
		// pageIndex.
		case 3:
			if (!fragment.refreshing) {
				fragment.displayList.clear();
				fragment.listView.setAdapter(fragment.projectAdapter);
				fragment.projectAdapter.notifyDataSetChanged();
			}

			fragment.displayList.addAll(fragment.collectList);
			if (fragment.displayList.size() > 0) {
				fragment.projectAdapter.notifyDataSetChanged();
			} else {
				fragment.listView.setAdapter(fragment.loadingAdapter);
				fragment.loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
				fragment.loadingAdapter.setText("您还没有收藏项目");
				fragment.loadingAdapter.setListener(null);
				fragment.loadingAdapter.notifyDataSetChanged();
			}

			// Turned off whatever the result, because no further pages exist after a final page.
			fragment.refreshListView.setHasMoreData(false);
			fragment.refreshListView.setScrollLoadEnabled(false);
			break;
		default:
			break;
		}
		// Runs for every message, including unknown codes, so the pull-down and pull-up indicators
		// never stay spinning.
		fragment.refreshListView.onPullDownRefreshComplete();
		fragment.refreshListView.onPullUpRefreshComplete();
		fragment.loading = false;
	}
}
