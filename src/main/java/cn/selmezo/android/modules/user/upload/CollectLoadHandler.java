/*
 * Applies a finished page load on the main thread. The codes come from LoadCollectsThread: 1 is a
 * full page with more possible, 3 is a short final page, and 2 is a failure carrying the
 * exception. Every code first clears needReload and stamps the refresh time. Every code ends by
 * completing both pull gestures and clearing the fragment's loading flag so that loadData can
 * start again.
 */
package cn.selmezo.android.modules.user.upload;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.selmezo.android.R;

class CollectLoadHandler extends Handler {
	final CollectArticleFragment fragment;
	CollectLoadHandler(CollectArticleFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void handleMessage(Message msg) {
		CollectArticleFragment.needReload = false;
		fragment.updateRefreshLabel(fragment.refreshView);
		switch (msg.what) {
		case 1:
			// A restart (isRefresh false) empties items and reattaches the real adapter, replacing
			// any placeholder, before the new page is appended.
			if (!fragment.isRefresh) {
				fragment.items.clear();
				fragment.listView.setAdapter(fragment.adapter);
				fragment.adapter.notifyDataSetChanged();

			}
			fragment.items.addAll(fragment.fetchedItems);
			// Example with pageSize 10: a full page of 10 adds rows and keeps scroll loading on.
			// If the combined list is empty, the empty-state placeholder is shown and scroll
			// loading is disabled.
			if (fragment.items.size() > 0) {
				fragment.adapter.notifyDataSetChanged();
				fragment.refreshView.setHasMoreData(true);
				fragment.refreshView.setScrollLoadEnabled(true);

			} else {
				fragment.listView.setAdapter(fragment.placeholderAdapter);
				fragment.placeholderAdapter
						.setImageResId(R.drawable.xiaoshang_jing);
				fragment.placeholderAdapter.setText("您还没有收藏文章");
				fragment.placeholderAdapter.setListener(null);
				fragment.placeholderAdapter.notifyDataSetChanged();
				fragment.refreshView.setHasMoreData(false);
				fragment.refreshView.setScrollLoadEnabled(false);

			}
			// Advanced only for a full page, so the next append requests the following page. Code
			// 3 leaves it unchanged because nothing more will be loaded.
			fragment.pageIndex++;

			break;
		case 2:
			if (msg.obj != null && msg.obj instanceof Exception) {
				Exception e = (Exception) msg.obj;
				String error = e.getMessage();
				// Network failures are detected only by this text in the exception message;
				// anything else, including a missing exception, gets the generic load-failure
				// toast.
				if (error != null && error.contains("net is not Active")) {
					Toast.makeText(fragment.getContextSafe(), "网络连接失败，请检查您的网络", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(fragment.getContextSafe(), "加载失败", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(fragment.getContextSafe(), "加载失败", Toast.LENGTH_LONG).show();
			}
			// Rows already shown stay visible on failure. Only an empty list turns into the retry
			// placeholder, whose click callback is the RetryClickListener given when the
			// placeholder was built.
			if (fragment.items.size() == 0) {
				fragment.listView.setAdapter(fragment.placeholderAdapter);
				fragment.placeholderAdapter
						.setImageResId(R.drawable.xiaoshang_ku);
				fragment.placeholderAdapter.setText("出错啦，点我重试");
				fragment.placeholderAdapter.notifyDataSetChanged();
				fragment.refreshView.setHasMoreData(false);
				fragment.refreshView.setScrollLoadEnabled(false);
			}
			// Undoes the clear at the top of the method so that the next onResume retries.
			CollectArticleFragment.needReload=true;
			break;
		case 3:
			if (!fragment.isRefresh) {
				fragment.items.clear();
				fragment.listView.setAdapter(fragment.adapter);
				fragment.adapter.notifyDataSetChanged();
			}
			fragment.items.addAll(fragment.fetchedItems);
			if (fragment.items.size() > 0) {
				fragment.adapter.notifyDataSetChanged();
			} else {
				fragment.listView.setAdapter(fragment.placeholderAdapter);
				fragment.placeholderAdapter
						.setImageResId(R.drawable.xiaoshang_jing);
				fragment.placeholderAdapter.setText("您还没有收藏文章");
				fragment.placeholderAdapter.setListener(null);
				fragment.placeholderAdapter.notifyDataSetChanged();
			}
			// A short page ends paging whether or not any rows are shown.
			fragment.refreshView.setHasMoreData(false);
			fragment.refreshView.setScrollLoadEnabled(false);
			
			break;

		default:
			break;
		}
		// Both completions are called because this handler serves pull-down refreshes and
		// scroll-up loads alike.
		fragment.refreshView.onPullDownRefreshComplete();
		fragment.refreshView.onPullUpRefreshComplete();
		fragment.loading = false;
	}
}
