/*
 * Main-thread handler that applies AppListLoader results to FindAppActivity. Code 1 is a full
 * page, 3 a short page and 2 a failure. It moves the fetched appList into displayedApps and
 * switches the list between the app adapter and the status placeholder (empty or retry). It also
 * enables or disables further scroll loading. Whatever the outcome, it ends both refresh
 * indicators and clears the loading flag.
 */
package cn.selmezo.android.modules.discover.activities;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class AppListHandler extends Handler {
    final FindAppActivity activity;

    AppListHandler(FindAppActivity activity) {
        super();
        this.activity = activity;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void handleMessage(Message msg) {
        // The last-updated label is refreshed before any branch, so it changes even when the load
        // failed.
        activity.pullListView.updateLastUpdatedLabel();
        switch (msg.what) {
            case 1:
                AppPreferences.setBbsnoteLastReadMessage(System.currentTimeMillis());
                // On a fresh load (not load-more) the old rows are dropped and appAdapter is
                // reattached, replacing any placeholder adapter that was showing.
                if (!activity.loadMore) {
                    activity.displayedApps.clear();
                    activity.listView.setAdapter(activity.appAdapter);
                    activity.appAdapter.notifyDataSetChanged();
                }
                // A load-more appends the new page, so a second full page of 10 makes 20 rows.
                activity.displayedApps.addAll(activity.appList);

                // After a full page more data is assumed to exist and scroll loading stays on.
                // Only an empty combined list shows the "no apps found for now" placeholder with
                // no retry listener.
                if (activity.displayedApps.size() > 0) {
                    activity.appAdapter.notifyDataSetChanged();
                    activity.pullListView.setHasMoreData(true);
                    activity.pullListView.setScrollLoadEnabled(true);
                } else {
                    activity.listView.setAdapter(activity.statusAdapter);
                    activity.statusAdapter.setImageResId(R.drawable.xiaoshang_jing);
                    activity.statusAdapter.setText("暂时没有发现APP");
                    activity.statusAdapter.setListener(null);
                    activity.statusAdapter.notifyDataSetChanged();
                    activity.pullListView.setHasMoreData(false);
                    activity.pullListView.setScrollLoadEnabled(false);
                }
                // page advances only after a full page. Case 3 leaves it unchanged, so the next
                // fetch would request the same page.
                activity.page++;
                break;
            case 2://加载失败
                // A message containing "net is not Active" gets the network-failure toast. Any
                // other exception, or a message sent without an exception, gets a generic "load
                // failed" toast.
                if (msg.obj != null && msg.obj instanceof Exception) {
                    Exception ex = (Exception)msg.obj;
                    if (ex.getMessage() != null && ex.getMessage().contains("net is not Active")) {
                        ToastUtil.showToast(activity, "网络连接失败，请检查您的网络");
                    } else {
                        Toast.makeText(activity, "加载失败", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(activity, "加载失败", Toast.LENGTH_LONG).show();
                }
                // The retry placeholder replaces the list only when no rows are displayed, so a
                // failed load-more keeps the rows already shown. This placeholder keeps the retry
                // listener set in setupListView.
                if (activity.displayedApps.size() == 0) {
                    activity.listView.setAdapter(activity.statusAdapter);
                    activity.statusAdapter.setImageResId(R.drawable.xiaoshang_ku);
                    activity.statusAdapter.setText("出错啦，点我重试");
                    activity.statusAdapter.notifyDataSetChanged();
                    activity.pullListView.setHasMoreData(false);
                    activity.pullListView.setScrollLoadEnabled(false);
                }
                break;
            // A short page means the end of the data: the rows are merged exactly as in case 1,
            // but loading more is always disabled afterwards.
            case 3://加载不足一页
                AppPreferences.setBbsnoteLastReadMessage(System.currentTimeMillis());
                if (!activity.loadMore) {
                    activity.displayedApps.clear();
                    activity.listView.setAdapter(activity.appAdapter);
                    activity.appAdapter.notifyDataSetChanged();
                }
                activity.displayedApps.addAll(activity.appList);

                if (activity.displayedApps.size() > 0) {
                    activity.appAdapter.notifyDataSetChanged();
                } else {
                    activity.listView.setAdapter(activity.statusAdapter);
                    activity.statusAdapter.setImageResId(R.drawable.xiaoshang_jing);
                    activity.statusAdapter.setText("暂时没有发现APP");
                    activity.statusAdapter.setListener(null);
                    activity.statusAdapter.notifyDataSetChanged();
                }
                activity.pullListView.setHasMoreData(false);
                activity.pullListView.setScrollLoadEnabled(false);
                break;
        }
        // Both completion calls are made because the same handler serves pull-down refreshes and
        // pull-up loads.
        activity.pullListView.onPullDownRefreshComplete();
        activity.pullListView.onPullUpRefreshComplete();
        activity.loading = false;
    }
}
