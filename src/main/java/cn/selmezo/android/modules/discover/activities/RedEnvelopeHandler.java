/*
 * Applies red envelope load results from RedEnvelopeLoadThread on the UI thread. Code 1 is a full
 * page and keeps scroll loading on, code 3 is a short last page and turns it off, and code 2
 * reports an error. The loading flag from the pull listener decides whether the shown list is
 * replaced or extended. Every message ends both pull animations and clears loaded, so the next
 * load or retry can start.
 */
package cn.selmezo.android.modules.discover.activities;

import android.os.Handler;
import android.os.Message;

import cn.selmezo.android.R;
import cn.selmezo.android.common.list.PlaceholderCallback;
import cn.selmezo.android.modules.user.utils.ToastUtil;

/**
 * 加载结果处理
 */
class RedEnvelopeHandler extends Handler {
	final RedEnvelopeActivity activity;

	RedEnvelopeHandler(RedEnvelopeActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(android.os.Message msg) {
		activity.pullListView.updateLastUpdatedLabel();
		switch (msg.what) {
		case 1:
			// 在类中，列表没有数据是专题“空”占位显示，所以
			// 在此清除原有数据
			if (!activity.loading) {
				activity.displayedEnvelopes.clear();
				activity.listView.setAdapter(activity.redEnvelopeAdapter);
				activity.redEnvelopeAdapter.notifyDataSetChanged();
			}

			// envelopes holds only the latest page, while displayedEnvelopes builds up pages
			// across load-more calls.
			activity.displayedEnvelopes.addAll(activity.envelopes);

			if (activity.displayedEnvelopes.size() > 0) {
				// 有数据正常显示
				activity.redEnvelopeAdapter.setProjects(activity.displayedEnvelopes);
				activity.redEnvelopeAdapter.notifyDataSetChanged();

				// 允许继续加载下一页
				activity.pullListView.setHasMoreData(true);
				activity.pullListView.setScrollLoadEnabled(true);
			} else {
				// 没有数据显示“空”占位图
				activity.listView.setAdapter(activity.statusAdapter);
				activity.statusAdapter.setImageResId(R.drawable.xiaoshang_jing);
				activity.statusAdapter.setText("");
				activity.statusAdapter.setListener((PlaceholderCallback) null);
				activity.statusAdapter.notifyDataSetChanged();

				activity.pullListView.setHasMoreData(false);
				activity.pullListView.setScrollLoadEnabled(false);
			}

			// Only code 1 advances the page; a pull-down makes the load thread start again from
			// page 0.
			activity.page++;
			break;

		case 2:
			// 提示用户加载出错，请重试
			if (null != msg.obj && msg.obj instanceof Exception) {
				Exception ex = (Exception) msg.obj;

				// An exception with a null message shows no toast at all.
				if (null != ex.getMessage()) {
					if (ex.getMessage().contains("net is not Active")) {
						ToastUtil.showMessage(activity, "");
					} else {
                        ToastUtil.showMessage(activity, "加载失败，出错啦");
					}
				}
			} else {
				ToastUtil.showMessage(activity, "");
			}

			// 如果当前列表没有数据，显示“错误”状态，提示用户进行重试
			if (activity.displayedEnvelopes.size() == 0) {
				activity.listView.setAdapter(activity.statusAdapter);
				activity.statusAdapter.setImageResId(R.drawable.xiaoshang_ku);
				activity.statusAdapter.setText("出错啦，点我重试");
				activity.statusAdapter.notifyDataSetChanged();

				activity.pullListView.setHasMoreData(false);
				activity.pullListView.setScrollLoadEnabled(false);
			}
			break;

		case 3:
			// 没有跟多数据处理
			// 在类中，列表没有数据是专题“空”占位显示，所以
			// 在此清除原有数据
			if (!activity.loading) {
				activity.displayedEnvelopes.clear();
				activity.listView.setAdapter(activity.redEnvelopeAdapter);
				activity.redEnvelopeAdapter.notifyDataSetChanged();
			}

			activity.displayedEnvelopes.addAll(activity.envelopes);

			if (activity.displayedEnvelopes.size() > 0) {
				// 有数据正常显示
				activity.redEnvelopeAdapter.setProjects(activity.displayedEnvelopes);
				activity.redEnvelopeAdapter.notifyDataSetChanged();
			} else {
				// 没有数据显示“空”占位图
				activity.listView.setAdapter(activity.statusAdapter);
				activity.statusAdapter.setImageResId(R.drawable.xiaoshang_jing);
				activity.statusAdapter.setText("");
				activity.statusAdapter.setListener((PlaceholderCallback) null);
				activity.statusAdapter.notifyDataSetChanged();
			}

			// Set outside the if, so a short last page stops further loading even when rows are
			// shown.
			activity.pullListView.setHasMoreData(false);
			activity.pullListView.setScrollLoadEnabled(false);
			break;

		default:
			break;
		}
		
		activity.pullListView.onPullDownRefreshComplete();
		activity.pullListView.onPullUpRefreshComplete();
		
		// Cleared here so RedEnvelopeRetryListener and the next pull can start another load.
		activity.loaded = false;
	};
}
