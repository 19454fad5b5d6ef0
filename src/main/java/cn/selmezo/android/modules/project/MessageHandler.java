package cn.selmezo.android.modules.project;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.common.list.PlaceholderCallback;
import cn.selmezo.android.modules.project.entity.ProjectBestAsk;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 1: a page of questions (the first page also brings the best answers and replaces the list;
 * fewer than pageSize questions end it; none at all shows the empty view); 2, or an empty answer:
 * the load failed.
 */
class MessageHandler extends Handler {

	final ProjectAskActivity activity;

	MessageHandler(ProjectAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && msg.obj != null) {
			JSONObject answer = (JSONObject) msg.obj;
			List<ProjectBestAsk> page = answer.getJSONArray("list") == null ? new ArrayList<ProjectBestAsk>()
					: answer.getJSONArray("list").toJavaList(ProjectBestAsk.class);
			if (activity.pageIndex == 0) {
				activity.bestAsks.clear();
				if (answer.getJSONArray("best") != null) {
					activity.bestAsks.addAll(answer.getJSONArray("best").toJavaList(ProjectBestAsk.class));
				}
				activity.asks.clear();
				activity.listView.setAdapter(activity.bestAskAdapter);
			}
			activity.asks.addAll(page);
			activity.hasMore = page.size() >= activity.pageSize;
			activity.refreshListView.setHasMoreData(activity.hasMore);
			activity.bestAskAdapter.notifyDataSetChanged();
			activity.emptyLayout.setVisibility(activity.bestAsks.isEmpty() && activity.asks.isEmpty() ? View.VISIBLE : View.GONE);
			activity.dataLoaded = false;
		} else {
			ToastUtil.showError(activity, "加载失败，请检查网络");
			if (activity.bestAsks.isEmpty() && activity.asks.isEmpty()) {
				activity.listView.setAdapter(activity.listAdapter);
				activity.listAdapter.setImageResId(R.drawable.xiaoshang_ku);
				activity.listAdapter.setText("加载失败，点击重试");
				activity.listAdapter.setListener((PlaceholderCallback) new AskItemListener(activity));
				activity.listAdapter.notifyDataSetChanged();
			} else if (activity.pageIndex > 0) {
				activity.pageIndex--;
			}
		}
		activity.refreshListView.onPullDownRefreshComplete();
		activity.refreshListView.onPullUpRefreshComplete();
		activity.refreshing = false;
		activity.loading = false;
	}
}
