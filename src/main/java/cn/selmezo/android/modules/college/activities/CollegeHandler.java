/*
 * Applies each LoadArticlesThread outcome to CollegeActivity on the main thread. What 1 is a full
 * page, what 3 a short final page, and what 2 a failure. After any message it updates the
 * last-updated label and completes both pull states. It also clears loading so another load may
 * start.
 */
package cn.selmezo.android.modules.college.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class CollegeHandler extends Handler {
	final CollegeActivity activity;

	CollegeHandler(CollegeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.updateLastUpdated(activity.pullListView);
		switch (msg.what) {
		// On a refresh the old rows are cleared first, so fetched replaces the list instead of
		// extending it.
		case 1:
			if (!activity.loadingMore) {
				activity.articles.clear();
				activity.listView.setAdapter(activity.articleAdapter);
				activity.articleAdapter.notifyDataSetChanged();
			}
			// Only folder id 0 records the read time that ArticleCountThread later sends.
			if(activity.folderId.equals("0")){
				AppPreferences.setArticalLastReadMessage(System.currentTimeMillis());
			}
			activity.articles.addAll(activity.fetched);
			// For example, a refresh returning 10 rows shows them and sets page to 1, so the next
			// load-more asks for page 1.
			if (activity.articles.size() > 0) {
				activity.articleAdapter.notifyDataSetChanged();
				activity.pullListView.setHasMoreData(true);
				activity.pullListView.setScrollLoadEnabled(true);
			} else {
				// An empty result shows the placeholder with its click listener removed and turns
				// paging off.
				activity.listView.setAdapter(activity.emptyAdapter);
				activity.emptyAdapter.setImageResId(R.drawable.xiaoshang_jing);
				activity.emptyAdapter.setText("");
				activity.emptyAdapter.setListener(null);
				activity.emptyAdapter.notifyDataSetChanged();
				activity.pullListView.setHasMoreData(false);
				activity.pullListView.setScrollLoadEnabled(false);
			}
			activity.page++;
			break;
		case 2:
			if(msg.obj!=null && msg.obj instanceof Exception){
				Exception e = (Exception)msg.obj;
				if(e.getMessage()!=null && e.getMessage().contains("net is not Active")){
					ToastUtil.showMessage(activity.getApplicationContext(), "");
				}
			}else{
				Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_LONG).show();
			}
			// Rows already loaded stay on screen after a failure, and only an empty list switches
			// to the error placeholder.
			if (activity.articles.size() == 0) {
				activity.listView.setAdapter(activity.emptyAdapter);
				activity.emptyAdapter.setImageResId(R.drawable.xiaoshang_ku);
				activity.emptyAdapter.setText("出错啦，点我重试");
				activity.emptyAdapter.notifyDataSetChanged();
				activity.pullListView.setHasMoreData(false);
				activity.pullListView.setScrollLoadEnabled(false);
			}
			break;
		// A short page ends paging. The page is not advanced, and more-data and scroll loading are
		// switched off whatever the row count.
		case 3:
			if (!activity.loadingMore) {
				activity.articles.clear();
				activity.listView.setAdapter(activity.articleAdapter);
				activity.articleAdapter.notifyDataSetChanged();
			}
			if(activity.folderId.equals("0")){
				AppPreferences.setArticalLastReadMessage(System.currentTimeMillis());
			}
			activity.articles.addAll(activity.fetched);
			if (activity.articles.size() > 0) {
				activity.articleAdapter.notifyDataSetChanged();
			} else {
				activity.listView.setAdapter(activity.emptyAdapter);
				activity.emptyAdapter.setImageResId(R.drawable.xiaoshang_jing);
				activity.emptyAdapter.setText("");
				activity.emptyAdapter.setListener(null);
				activity.emptyAdapter.notifyDataSetChanged();
			}
			activity.pullListView.setHasMoreData(false);
			activity.pullListView.setScrollLoadEnabled(false);
			break;
		}
		// Both completions are called because the handler does not know which gesture started the
		// load.
		activity.pullListView.onPullDownRefreshComplete();
		activity.pullListView.onPullUpRefreshComplete();
		activity.loading = false;
	}
}
