/*
 * Applies MyConsultLoadThread's results: what 1 means a full page arrived, 3 a short last page,
 * and 2 a failure. A fresh refresh clears dataList first, while a load-more appends. An empty
 * result or a failure on an empty list swaps in loadingAdapter as a placeholder. Every message,
 * whatever its code, ends both refresh animations and clears loading so the next load can start.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.common.list.PlaceholderCallback;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class MyConsultHandler extends Handler
{
	final MyConsultActivity activity;
	
	MyConsultHandler(MyConsultActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) 
	{
		// The static debugRefresh flag stays false unless this message is a failure.
		MyConsultActivity.debugRefresh = false;
		activity.refreshListView.updateLastUpdatedLabel();
		// 1: a full page was loaded, 2: the request failed, 3: the last page was loaded
		switch (msg.what) 
		{
		case 1:
			// On a fresh refresh, old rows are dropped and listAdapter is reattached, because an
			// earlier empty or error state may have left loadingAdapter on the list.
			if (activity.loadMore == false) 
			{
				activity.dataList.clear();
				activity.listView.setAdapter(activity.listAdapter);
				activity.listAdapter.notifyDataSetChanged();
			}
			
			activity.dataList.addAll(activity.fetchedList);
			
			if (activity.dataList.size() > 0) 
			{
				activity.listAdapter.notifyDataSetChanged();
				activity.refreshListView.setHasMoreData(true);
				activity.refreshListView.setScrollLoadEnabled(true);
			} 
			else 
			{
				activity.listView.setAdapter(activity.loadingAdapter);
				activity.loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
				activity.loadingAdapter.setText("您还没有给项目留言");
				activity.loadingAdapter.setListener((PlaceholderCallback) null);
				activity.loadingAdapter.notifyDataSetChanged();
				activity.refreshListView.setHasMoreData(false);
				activity.refreshListView.setScrollLoadEnabled(false);
			}
			
			// Only a full page advances page: with a page size of 10, a first page of 10 moves
			// page from 0 to 1, and the next load asks for page 1.
			activity.page++;
			break;
		case 2:
			if (msg.obj != null && msg.obj instanceof Exception) 
			{
				Exception e = (Exception) msg.obj;
				if (e.getMessage() != null && e.getMessage().contains("net is not Active")) 
					ToastUtil.showTip(activity, "网络连接失败，请检查您的网络");
				else Toast.makeText(activity, "加载失败", Toast.LENGTH_LONG).show();
			} 
			else 
				Toast.makeText(activity, "加载失败", Toast.LENGTH_LONG).show();
			
			// After a failed load-more the existing rows stay on screen; the error placeholder
			// only replaces an empty list.
			if (activity.dataList.size() == 0) 
			{
				activity.listView.setAdapter(activity.loadingAdapter);
				activity.loadingAdapter.setImageResId(R.drawable.xiaoshang_ku);
				activity.loadingAdapter.setText("出错啦，点我重试");
				activity.loadingAdapter.notifyDataSetChanged();
				activity.refreshListView.setHasMoreData(false);
				activity.refreshListView.setScrollLoadEnabled(false);
			}
			
			MyConsultActivity.debugRefresh = true;
			break;
		case 3:
			if (activity.loadMore == false) 
			{
				activity.dataList.clear();
				activity.listView.setAdapter(activity.listAdapter);
				activity.listAdapter.notifyDataSetChanged();
			}
			
			activity.dataList.addAll(activity.fetchedList);
			
			if (activity.dataList.size() > 0) 
				activity.listAdapter.notifyDataSetChanged();
			else 
			{
				activity.listView.setAdapter(activity.loadingAdapter);
				activity.loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
				activity.loadingAdapter.setText("您还没有给项目留言");
				activity.loadingAdapter.setListener((PlaceholderCallback) null);
				activity.loadingAdapter.notifyDataSetChanged();
			}
			
			// A short page means there is no more data, so scroll loading is turned off even when
			// rows were added.
			activity.refreshListView.setHasMoreData(false);
			activity.refreshListView.setScrollLoadEnabled(false);
			break;
		default:
			break;
		}
		activity.refreshListView.onPullDownRefreshComplete();
		activity.refreshListView.onPullUpRefreshComplete();
		activity.loading = false;
	}
}
