package cn.selmezo.android.modules.user.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.common.list.PlaceholderCallback;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import java.util.List;

/** 1: a full page was loaded, 2: the request failed, 3: the last page was loaded */
class ProjectConsultHandler extends Handler {
	final ProjectConsultActivity activity;

	ProjectConsultHandler(ProjectConsultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ProjectConsultActivity.shouldRefresh = false;
		activity.refreshList.updateLastUpdatedLabel();
		switch (msg.what) {
		case 1:
		case 3:
			if (activity.initialLoad) {
				activity.consultList.clear();
				activity.listView.setAdapter(activity.consultAdapter);
			}
			activity.consultList.addAll((List) msg.obj);
			if (activity.consultList.size() > 0) {
				activity.consultAdapter.notifyDataSetChanged();
			} else {
				activity.listView.setAdapter(activity.loadingAdapter);
				activity.loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
				activity.loadingAdapter.setText("您还没有收到留言");
				activity.loadingAdapter.setListener((PlaceholderCallback) null);
				activity.loadingAdapter.notifyDataSetChanged();
			}
			boolean more = msg.what == 1 && activity.consultList.size() > 0;
			activity.refreshList.setHasMoreData(more);
			activity.refreshList.setScrollLoadEnabled(more);
			if (msg.what == 1)
				activity.pageIndex++;
			break;
		case 2:
			if (msg.obj instanceof Exception) {
				Exception e = (Exception) msg.obj;
				if (e.getMessage() != null && e.getMessage().contains("net is not Active"))
					ToastUtil.showTip(activity, "网络连接失败，请检查您的网络");
				else
					Toast.makeText(activity, "加载失败", Toast.LENGTH_LONG).show();
			} else
				Toast.makeText(activity, "加载失败", Toast.LENGTH_LONG).show();
			if (activity.consultList.size() == 0) {
				activity.listView.setAdapter(activity.loadingAdapter);
				activity.loadingAdapter.setImageResId(R.drawable.xiaoshang_ku);
				activity.loadingAdapter.setText("出错啦，点我重试");
				activity.loadingAdapter.notifyDataSetChanged();
				activity.refreshList.setHasMoreData(false);
				activity.refreshList.setScrollLoadEnabled(false);
			}
			ProjectConsultActivity.shouldRefresh = true;
			break;
		default:
			break;
		}
		activity.refreshList.onPullDownRefreshComplete();
		activity.refreshList.onPullUpRefreshComplete();
		activity.loading = false;
	}
}
