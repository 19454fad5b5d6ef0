/*
 * Applies a red packet load result to MyRedPackageFragment2 on the handler's thread. Code 1 is a
 * full page, 3 is the last page, and 2 is a failure with the exception in obj. For 1 and 3, a
 * false isRefresh clears beans before loadedBeans are added; a true isRefresh only appends. An
 * empty list switches to the placeholder that says there are no packets. Every message finishes
 * both refresh animations and clears loadingInProgress, so loadData can start again.
 */
package cn.selmezo.android.modules.user.upload;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class RedPacketHandler extends Handler {
	final MyRedPackageFragment2 fragment;

	RedPacketHandler(MyRedPackageFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void handleMessage(Message msg) {
		// loadFailed is reset for every message and set again only by the failure branch, so
		// onResume retries only when the latest load failed.
		fragment.loadFailed=false;
		// 收起刷新视图
		fragment.refreshListView.onPullDownRefreshComplete();

		switch (msg.what) {
		case 1:
			// 判断是否是下拉刷新
			if (false == fragment.isRefresh) {
				fragment.beans.clear();
				// The real adapter is put back here because an earlier empty or error result may
				// have left the placeholder adapter in the list.
				fragment.listView.setAdapter(fragment.redPacketAdapter);
				fragment.redPacketAdapter.notifyDataSetChanged();
			}
			fragment.beans.addAll(fragment.loadedBeans);

				// 先判断集合中是否有值，如果有将适配器变为正常状态，否则，显示无数据状态
				if (fragment.beans.size() > 0) {
					fragment.redPacketAdapter.notifyDataSetChanged();
					fragment.refreshListView.setHasMoreData(true);
					fragment.refreshListView.setScrollLoadEnabled(true);
				} else {
					// 显示无数据
					fragment.listView.setAdapter(fragment.loadingAdapter);
					fragment.loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
					fragment.loadingAdapter.setText("您还没有红包");
					fragment.loadingAdapter.setListener(null);
					fragment.loadingAdapter.notifyDataSetChanged();
					fragment.refreshListView.setHasMoreData(false);
					fragment.refreshListView.setScrollLoadEnabled(false);
				}
			
			// page advances only after a full page; the load thread resets it to 0 on a pull-down
			// refresh.
			fragment.page++;
			break;
		case 2:
			// An exception whose message says the network is inactive shows the network toast.
			// Other exceptions show nothing. A null or non-exception obj shows the generic failure
			// toast.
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
			// The retry placeholder appears only when the list is empty; a failed load-more keeps
			// the existing rows and leaves page unchanged.
			if (fragment.beans.size() == 0) {
				fragment.listView.setAdapter(fragment.loadingAdapter);
				fragment.loadingAdapter.setImageResId(R.drawable.xiaoshang_ku);
				fragment.loadingAdapter.setText("出错啦，点我重试");
				fragment.loadingAdapter.notifyDataSetChanged();
				fragment.refreshListView.setHasMoreData(false);
				fragment.refreshListView.setScrollLoadEnabled(false);
			}
			fragment.loadFailed = true;
			break;
		case 3:
			/*
			 * 已加载全部结果
			 */
			if (false == fragment.isRefresh) {
				fragment.beans.clear();
				fragment.listView.setAdapter(fragment.redPacketAdapter);
				fragment.redPacketAdapter.notifyDataSetChanged();
			}
			fragment.beans.addAll(fragment.loadedBeans);

			// 先判断集合中是否有值，如果有将适配器变为正常状态，否则，显示无数据状态
			if (fragment.beans.size() > 0) {
				fragment.redPacketAdapter.notifyDataSetChanged();
			} else {
				// 显示无数据
				fragment.listView.setAdapter(fragment.loadingAdapter);
				fragment.loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
				fragment.loadingAdapter.setText("您还没有红包");
				fragment.loadingAdapter.setListener(null);
				fragment.loadingAdapter.notifyDataSetChanged();
			}
			// After the last page, scroll loading stays off until a full page with rows turns it
			// back on.
			fragment.refreshListView.setHasMoreData(false);
			fragment.refreshListView.setScrollLoadEnabled(false);
			break;
		default:
			break;
		}
		// 加载部分结束以后再继续加载
		fragment.refreshListView.onPullDownRefreshComplete();
		fragment.refreshListView.onPullUpRefreshComplete();
		fragment.loadingInProgress = false;
	}
}
