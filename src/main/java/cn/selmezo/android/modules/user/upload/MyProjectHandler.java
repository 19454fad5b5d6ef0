/*
 * Applies the result of a project page load to CollectProjectFragment on the handler's thread.
 * Message 1 means a full page, 3 means the last page, and 2 means a failure with the exception in
 * obj. For 1 and 3, the fragment's loading flag decides whether loadedItems replace pageItems or
 * are appended to them. An empty result switches the list to the placeholder adapter. Every
 * message ends by completing both refresh gestures and clearing loadStarted.
 */
package cn.selmezo.android.modules.user.upload;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class MyProjectHandler extends Handler {
	final CollectProjectFragment fragment;

	MyProjectHandler(CollectProjectFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void handleMessage(Message msg) {
		// needsRefresh is cleared for every message and set back to true only by the failure
		// branch.
		CollectProjectFragment.needsRefresh = false;
		fragment.refreshView.onPullDownRefreshComplete(); // 收起刷新视图

		switch (msg.what) {
		case 1:
			// 判断是否是下拉刷新
			if (false == fragment.loading) {
				fragment.pageItems.clear();
				fragment.listView.setAdapter(fragment.emptyAdapter);
				fragment.emptyAdapter.notifyDataSetChanged();
			}
			fragment.pageItems.addAll(fragment.loadedItems);

			// 先判断集合中是否有值，如果有将适配器变为正常状态，否则，显示无数据状态
			if (fragment.pageItems.size() > 0) {
				fragment.emptyAdapter.notifyDataSetChanged();
				fragment.refreshView.setHasMoreData(true);
				fragment.refreshView.setScrollLoadEnabled(true);
			} else {
				// 显示无数据
				fragment.listView.setAdapter(fragment.loadingAdapter);
				fragment.loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
				fragment.loadingAdapter.setText("暂无审核结果");
				fragment.loadingAdapter.setListener(null);
				fragment.loadingAdapter.notifyDataSetChanged();
				fragment.refreshView.setHasMoreData(false);
				fragment.refreshView.setScrollLoadEnabled(false);
			}

			// pageIndex advances only after a full page; the last-page branch leaves it unchanged.
			fragment.pageIndex++;
			break;
		case 2:
			/*
			 * 更新发生异常
			 */
			if (msg.obj != null && msg.obj instanceof Exception) {
				Exception e = (Exception) msg.obj;
				if (e.getMessage() != null
						&& e.getMessage().contains("net is not Active")) {
					ToastUtil
							.showToast(fragment.getContextSafe(), "网络连接失败，请检查您的网络");

				}
			} else {
				Toast.makeText(fragment.getContextSafe(), "加载失败",
						Toast.LENGTH_LONG).show();
			}
			// The retry placeholder replaces the list only when no rows are shown; a failed
			// load-more keeps the existing rows.
			if (fragment.pageItems.size() == 0) {
				fragment.listView.setAdapter(fragment.loadingAdapter);
				fragment.loadingAdapter.setImageResId(R.drawable.xiaoshang_ku);
				fragment.loadingAdapter.setText("出错啦，点我重试");
				fragment.loadingAdapter.notifyDataSetChanged();
				fragment.refreshView.setHasMoreData(false);
				fragment.refreshView.setScrollLoadEnabled(false);
			}
			CollectProjectFragment.needsRefresh = true;
			break;
		case 3:
			/*
			 * 已加载全部结果
			 */
			if (false == fragment.loading) {
				fragment.pageItems.clear();
				fragment.listView.setAdapter(fragment.emptyAdapter);
				fragment.emptyAdapter.notifyDataSetChanged();
			}
			fragment.pageItems.addAll(fragment.loadedItems);

			// 先判断集合中是否有值，如果有将适配器变为正常状态，否则，显示无数据状态
			if (fragment.pageItems.size() > 0) {
				fragment.emptyAdapter.notifyDataSetChanged();
			} else {
				// 显示无数据
				fragment.listView.setAdapter(fragment.loadingAdapter);
				fragment.loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
				fragment.loadingAdapter.setText("暂无审核结果");
				fragment.loadingAdapter.setListener(null);
				fragment.loadingAdapter.notifyDataSetChanged();
			}
			// After the last page, scroll loading is turned off whatever the result, so scrolling
			// requests no further page.
			fragment.refreshView.setHasMoreData(false);
			fragment.refreshView.setScrollLoadEnabled(false);
			break;
		default:
			break;
		}
		// 加载部分结束以后再继续加载
		fragment.refreshView.onPullDownRefreshComplete();
		fragment.refreshView.onPullUpRefreshComplete();
		// Clearing loadStarted last lets the retry listener start another refresh.
		fragment.loadStarted = false;
	}
}
