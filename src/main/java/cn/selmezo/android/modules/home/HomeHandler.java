/*
 * Applies HomeDataLoader results to the fragment's views on the handler's thread. Message 1 means
 * a full page, 3 a short last page, and 2 a failure carrying the exception in obj. Both success
 * cases replace the list on pull-down refresh and append on load-more, falling back to an
 * empty-state placeholder when the list ends up empty. Every message, including unknown codes,
 * ends both refresh animations and clears isLoading.
 */
package cn.selmezo.android.modules.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class HomeHandler extends Handler {
	final HomeFragment fragment;

	HomeHandler(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {

		// Runs before the switch, so the update time changes even when loading fails.
		fragment.updateTime();


		switch (msg.what) {

		// 数据处理成功
		case 1: {
			fragment.headerContent.setVisibility(View.VISIBLE);
			fragment.backIcon.setVisibility(View.VISIBLE);

			// On pull-down refresh the earlier items are dropped, and the project adapter replaces
			// the placeholder before the new page is added.
			if (!fragment.isRefresh) {
				fragment.list.clear();
				fragment.headerLV.setAdapter(fragment.contentAdapter);
				fragment.contentAdapter.notifyDataSetChanged();
			}

			fragment.list.addAll(fragment.newItems);
			if (fragment.list.size() > 0) {
				fragment.contentAdapter.setProjects(fragment.list);
				fragment.contentAdapter.notifyDataSetChanged();
				fragment.homeContent.setHasMoreData(true);
				fragment.homeContent.setScrollLoadEnabled(true);
			} else {
				fragment.headerLV.setAdapter(fragment.defaultAdapter);
				fragment.defaultAdapter.setImageResId(R.drawable.xiaoshang_jing);
				fragment.defaultAdapter.setText("没有数据");
				fragment.defaultAdapter.setListener(null);

				fragment.defaultAdapter.notifyDataSetChanged();
				fragment.homeContent.setHasMoreData(false);
				fragment.homeContent.setScrollLoadEnabled(false);
			}
			// Only a full page advances the page; case 3 leaves it unchanged and turns off further
			// loading.
			fragment.pageIndex++;
		}
			break;
		// 数据处理失败
		case 2: {
			fragment.headerContent.setVisibility(View.INVISIBLE);

			// An exception whose message is null shows no toast.
			if (msg.obj != null && msg.obj instanceof Exception) {
				Exception e = (Exception) msg.obj;
				if (e.getMessage() != null) {
					if (e.getMessage().contains("net is not Active")) {
						ToastUtil.show(fragment.mainActivity, "网络连接失败，请检查您的网络");
					} else {
						ToastUtil.show(fragment.mainActivity, "加载失败，出错啦");
					}
				}
			} else {
				ToastUtil.show(fragment.mainActivity, "加载失败");
			}
			// After a failed load-more the existing items stay; the retry placeholder appears only
			// when nothing has loaded.
			if (fragment.list.size() == 0) {
				fragment.headerLV.setAdapter(fragment.defaultAdapter);
				fragment.defaultAdapter.setImageResId(R.drawable.xiaoshang_ku);
				fragment.defaultAdapter.setText("出错啦，点我重试");
				fragment.defaultAdapter.notifyDataSetChanged();
				fragment.homeContent.setHasMoreData(false);
				fragment.homeContent.setScrollLoadEnabled(false);
			}
			break;
		}
		// 数据处理成功，没有更多数据
		case 3: {

			if (!fragment.isRefresh) {
				fragment.list.clear();
				fragment.headerLV.setAdapter(fragment.contentAdapter);
				fragment.contentAdapter.notifyDataSetChanged();
			}

			fragment.list.addAll(fragment.newItems);
			if (fragment.list.size() > 0) {
				fragment.contentAdapter.setProjects(fragment.list);
				fragment.contentAdapter.notifyDataSetChanged();
			} else {
				fragment.headerLV.setAdapter(fragment.defaultAdapter);
				fragment.defaultAdapter.setImageResId(R.drawable.xiaoshang_jing);
				fragment.defaultAdapter.setText("没有数据");
				fragment.defaultAdapter.setListener(null);

				fragment.defaultAdapter.notifyDataSetChanged();
			}
			// Load-more is turned off even when items were added, since this page was the last.
			fragment.homeContent.setHasMoreData(false);
			fragment.homeContent.setScrollLoadEnabled(false);

		}
			break;
		default:
			break;
		}

		// Both completions are called regardless of which gesture started the load.
		fragment.homeContent.onPullDownRefreshComplete();
		fragment.homeContent.onPullUpRefreshComplete();

		fragment.isLoading = false;
	}

}
