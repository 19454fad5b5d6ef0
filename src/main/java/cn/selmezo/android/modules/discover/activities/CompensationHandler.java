/*
 * Applies the result of a background page load to the compensation list, on the thread that owns
 * this Handler. CompensationLoadThread stores the fetched page in activity.items and then posts
 * one of three messages: what 1 for a full page where more may follow, 3 for a short and final
 * page, or 2 for a failure with the exception in obj. When activity.refreshing is false the list
 * is cleared and rebuilt. When it is true the new items are appended. Each message ends by closing
 * both pull indicators and clearing activity.dataLoaded, which allows the next load or retry to
 * start.
 */
package cn.selmezo.android.modules.discover.activities;

import android.os.Handler;
import android.os.Message;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class CompensationHandler extends Handler {
    
    final CompensationActivity activity;

    CompensationHandler(CompensationActivity liveCompensationActivity) {
        activity = liveCompensationActivity;
    }

    @Override
    public void handleMessage(Message message) {

        activity.pullListView.updateLastUpdatedLabel();
        switch (message.what) {
        case 1:
            // False means a pull-down refresh, so old rows are dropped and the project adapter is
            // attached again, because an earlier empty or error state may have left the
            // placeholder adapter in the list.
            if (!activity.refreshing) {
                activity.projects.clear();
                activity.listView.setAdapter(activity.projectAdapter);
                activity.projectAdapter.notifyDataSetChanged();
            }
            activity.projects.addAll(activity.items);
            if (activity.projects.size() > 0) {
                activity.projectAdapter.setProjects(activity.projects);
                activity.projectAdapter.notifyDataSetChanged();
                activity.pullListView.setHasMoreData(true);
                activity.pullListView.setScrollLoadEnabled(true);
            }
            else {
            	// With no rows to show, the placeholder adapter replaces the list with an image
            	// and a no-data text, and no click listener is set.
            	activity.listView.setAdapter(activity.loadingAdapter);
            	activity.loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
            	activity.loadingAdapter.setText("没有数据");
            	activity.loadingAdapter.setListener(null);
			    activity.loadingAdapter.notifyDataSetChanged();
            	activity.pullListView.setHasMoreData(false);
                activity.pullListView.setScrollLoadEnabled(false);
            }
            // page counts the pages received, and only a full page advances it, so the next
            // load-more asks for the following page; for example, with pageSize 10, ten items for
            // page 0 move page to 1.
            activity.page++;
            break;

        case 3:
            if (!activity.refreshing) {
                activity.projects.clear();
                activity.listView.setAdapter(activity.projectAdapter);
                activity.projectAdapter.notifyDataSetChanged();
            }
            activity.projects.addAll(activity.items);
            if (activity.projects.size() > 0) {
                activity.projectAdapter.setProjects(activity.projects);
                activity.projectAdapter.notifyDataSetChanged();
            }
            else {
            	activity.listView.setAdapter(activity.loadingAdapter);
            	activity.loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
            	activity.loadingAdapter.setText("没有数据");
            	activity.loadingAdapter.setListener(null);
			    activity.loadingAdapter.notifyDataSetChanged();
            }
            // A short page is the last one, so load-more is turned off whether or not rows remain,
            // and page stays unchanged.
            activity.pullListView.setHasMoreData(false);
            activity.pullListView.setScrollLoadEnabled(false);
            break;
        case 2:
        	if (message.obj != null && message.obj instanceof Exception) {
                Exception exception = (Exception) message.obj;
                // An exception whose message is null shows no toast at all.
                if (exception.getMessage() != null) {
                    if (exception.getMessage().contains("net is not Active"))
                        ToastUtil.showToast(activity, "网络连接失败，请检查您的网络");
                    else
                        ToastUtil.showToast(activity, "加载失败，出错啦");
                }
            } else {
                ToastUtil.showToast(activity, "加载失败");
            }
            
        	// Rows already on screen are kept after a failure, and only an empty list switches to
        	// the error placeholder, whose text asks the user to tap to retry.
        	if (activity.projects.size() == 0) {
        		activity.listView.setAdapter(activity.loadingAdapter);
	        	activity.loadingAdapter.setImageResId(R.drawable.xiaoshang_ku);
			    activity.loadingAdapter.setText("出错啦，点我重试");
			    activity.loadingAdapter.notifyDataSetChanged();
	        	activity.pullListView.setHasMoreData(false);
	            activity.pullListView.setScrollLoadEnabled(false);
	        }
            break;
        }
        activity.pullListView.onPullDownRefreshComplete();
        activity.pullListView.onPullUpRefreshComplete();
        // Cleared last, so that ReloadClickListener can start another pull refresh only after this
        // result has been fully applied.
        activity.dataLoaded = false;
    }
}
