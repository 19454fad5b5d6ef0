/*
 * Applies a finished red-packet page load to MyRedPackageFragment on the main thread, with the
 * same codes as the collected-article loader: 1 is a full page, 3 the final page, 2 a failure with
 * its exception. It shows or hides updateButton depending on whether any rows exist and switches
 * between emptyAdapter and loadingAdapter. It always ends by completing both pull gestures and
 * clearing loadStarted so that another load may begin.
 */
package cn.selmezo.android.modules.user.upload;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class RedPackageHandler extends Handler {
	
	final MyRedPackageFragment fragment;
	
	RedPackageHandler(MyRedPackageFragment fragment) {
		this.fragment = fragment;
	}
	@SuppressLint("HandlerLeak")
	@Override
	public void handleMessage(Message msg) {
		// Cleared first and set again only on failure, so needsRefresh remains true only after an
		// error.
		MyRedPackageFragment.needsRefresh = false;
		fragment.refreshView.updateLastUpdatedLabel();
		switch (msg.what) {
		case 1:
			// A restart (isRefresh false) empties items and attaches emptyAdapter, which in this
			// handler is the adapter shown when rows exist.
			if (!fragment.isRefresh) {
				fragment.items.clear();
				fragment.listView.setAdapter(fragment.emptyAdapter);
				fragment.emptyAdapter.notifyDataSetChanged();
			}
			fragment.items.addAll(fragment.loadedItems);
			if (fragment.items.size() > 0) {
				// updateButton is visible only while at least one red packet is listed.
				fragment.updateButton.setVisibility(View.VISIBLE);
				fragment.emptyAdapter.notifyDataSetChanged();
				fragment.refreshView.setHasMoreData(true);
				fragment.refreshView.setScrollLoadEnabled(true);
			} else {
				fragment.updateButton.setVisibility(View.GONE);
				fragment.listView.setAdapter(fragment.loadingAdapter);
				fragment.loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
				fragment.loadingAdapter.setText("您还没有红包");
				fragment.loadingAdapter.setListener(null);
				fragment.loadingAdapter.notifyDataSetChanged();
				fragment.refreshView.setHasMoreData(false);
				fragment.refreshView.setScrollLoadEnabled(false);
			}
			// Advanced only after a full page, so the next append fetches the following page.
			fragment.pageNumber++;
			
			break;
		case 2:
			if (msg.obj != null && msg.obj instanceof Exception) {
				Exception e = (Exception) msg.obj;
				String error = e.getMessage();
				// Network failures are recognised only by the text "net is not Active" in the
				// exception message. Other errors, and a missing exception, show the generic
				// failure toast.
				if (error != null && error.contains("net is not Active")) {
					ToastUtil.show(fragment.getContextSafe(), "网络连接失败，请检查您的网络");
				} else {
					Toast.makeText(fragment.getContextSafe(), "加载失败", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(fragment.getContextSafe(), "加载失败", Toast.LENGTH_LONG).show();
			}
			// Rows already shown remain after a failed append; only an empty list turns into the
			// retry placeholder.
			if (fragment.items.size() == 0) {
				fragment.listView.setAdapter(fragment.loadingAdapter);
				fragment.loadingAdapter.setImageResId(R.drawable.xiaoshang_ku);
				fragment.loadingAdapter.setText("出错啦，点我重试");
				fragment.loadingAdapter.notifyDataSetChanged();
				fragment.refreshView.setHasMoreData(false);
				fragment.refreshView.setScrollLoadEnabled(false);
			}
			MyRedPackageFragment.needsRefresh=true;
			break;
		case 3:
			if (!fragment.isRefresh) {
				fragment.items.clear();
				fragment.listView.setAdapter(fragment.emptyAdapter);
				fragment.emptyAdapter.notifyDataSetChanged();
			}
			fragment.items.addAll(fragment.loadedItems);
			if (fragment.items.size() > 0) {
				fragment.updateButton.setVisibility(View.VISIBLE);
				fragment.emptyAdapter.notifyDataSetChanged();
			} else {
				fragment.updateButton.setVisibility(View.GONE);
				fragment.listView.setAdapter(fragment.loadingAdapter);
				fragment.loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
				fragment.loadingAdapter.setText("您还没有红包");
				fragment.loadingAdapter.setListener(null);
				fragment.loadingAdapter.notifyDataSetChanged();
			}
			// Code 3 ends paging whether or not any rows were added.
			fragment.refreshView.setHasMoreData(false);
			fragment.refreshView.setScrollLoadEnabled(false);

			break;

		default:
			break;
		}
		// Runs for every code because this handler ends both pull-down refreshes and scroll-up
		// loads.
		fragment.refreshView.onPullDownRefreshComplete();
		fragment.refreshView.onPullUpRefreshComplete();
		fragment.loadStarted = false;
		
	
		
	}
	
	
}
