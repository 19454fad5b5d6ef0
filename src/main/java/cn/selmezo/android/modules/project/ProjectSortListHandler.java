/*
 * Applies the sort load thread's results on the main thread. what=1 means a full page, what=3
 * means the last page, and what=2 means a failure. For 1 and 3, a load that is not refreshing
 * clears resultList and restores sortAdapter first; when refreshing is true, new items are
 * appended to the existing ones. An empty result swaps in loadingView as a placeholder. Every
 * message ends by completing both pull animations and clearing dataLoaded, which
 * ProjectSortFilterListener reads as meaning no load is running.
 */
package cn.selmezo.android.modules.project;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.selmezo.android.R;

class ProjectSortListHandler extends Handler {

    final ProjectSortListActivity activity;

    ProjectSortListHandler(ProjectSortListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The last-updated label is refreshed on every message, failures included.
        activity.pullRefreshListView.updateLastUpdatedLabel();
        switch (msg.what) {
            case 1:
                // 设置搜索结果描述
                if(TextUtils.isEmpty(activity.resultDescription)){
                    activity.headerView.hide();
                }else {
                    activity.headerView.show();
                    activity.headerView.setText(activity.resultDescription);
                    activity.refreshableView.postInvalidate();
                }
                if (!activity.refreshing) { // 如果不是刷新
                    activity.resultList.clear(); // 清空当前数据源
                    // sortAdapter is reattached because an earlier empty or failed load may have
                    // left loadingView as the list's adapter.
                    activity.refreshableView.setAdapter(activity.sortAdapter); // 设置列表视图
                    activity.sortAdapter.notifyDataSetChanged();
                }
                // itemList is the page parsed by the load thread. For example, a first load of 20
                // items shows 20 rows, and a refresh that adds 20 to those 20 shows 40.
                activity.resultList.addAll(activity.itemList);
                // 判断列表数据源是否有效
                if (activity.resultList.size() > 0) {
                    activity.sortAdapter.setProjects(activity.resultList);
                    activity.sortAdapter.notifyDataSetChanged();
                    // A full page means more data may exist, so scroll loading stays enabled.
                    activity.pullRefreshListView.setHasMoreData(true);
                    activity.pullRefreshListView.setScrollLoadEnabled(true);
                } else {
                    // 设置列表占位视图
                    activity.refreshableView.setAdapter(activity.loadingView);
                    // This placeholder is for an empty result. It sets a null listener, while the
                    // failure placeholder below keeps whatever listener loadingView already has.
                    activity.loadingView.setImageResId(R.drawable.xiaoshang_jing);
                    activity.loadingView.setText("");
                    activity.loadingView.setListener(null);
                    activity.loadingView.notifyDataSetChanged();
                    activity.pullRefreshListView.setHasMoreData(false);
                    activity.pullRefreshListView.setScrollLoadEnabled(false);
                }
                // 增加页码
                activity.page++;
                break;
            case 2:
                // A failure hides the header no matter what was shown before.
                activity.headerView.hide();
                // 如果加载出现异常
                if (null != msg.obj && msg.obj instanceof Exception) {
                    Exception exception = (Exception) msg.obj;
                    if (exception.getMessage() != null) {
                        if (exception.getMessage().contains("net is not Active")) {
                            Toast.makeText(activity.getApplicationContext(),
                                    "",
                                    Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(activity.getApplicationContext(),
                                    "\u52a0\u8f7d\u5931\u8d25\uff0c\u51fa\u9519\u5566",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(),
                            "",
                            Toast.LENGTH_LONG).show();
                }
                if (activity.resultList.size() == 0) { // 如果数据列表实际为空，则显示重试提示
                    // Rows already shown stay visible after a failure. Only an empty list gets the
                    // retry placeholder and loses load-more.
                    activity.refreshableView.setAdapter(activity.loadingView);
                    activity.loadingView.setImageResId(R.drawable.xiaoshang_ku);
                    activity.loadingView.setText("\u51fa\u9519\u5566\uff0c\u70b9\u6211\u91cd\u8bd5");
                    activity.loadingView.notifyDataSetChanged();
                    activity.pullRefreshListView.setHasMoreData(false);
                    activity.pullRefreshListView.setScrollLoadEnabled(false);
                }
                break;
            // 已经加载全部数据
            case 3:
                // Unlike what=1, a refresh leaves the header alone, so it keeps the description
                // from the earlier page.
                if (!activity.refreshing) { // 如果不是刷新
                    // 设置搜索结果描述
                    if(TextUtils.isEmpty(activity.resultDescription)){
                        activity.headerView.hide();
                    }else {
                        activity.headerView.show();
                        activity.headerView.setText(activity.resultDescription);
                        activity.refreshableView.postInvalidate();
                    }
                }
                // 设置列表视图
                if (!activity.refreshing) {
                    activity.resultList.clear(); // 清空当前数据源
                    activity.refreshableView.setAdapter(activity.sortAdapter); // 设置列表视图
                    activity.sortAdapter.notifyDataSetChanged();
                }
                activity.resultList.addAll(activity.itemList);
                if (activity.resultList.size() > 0) {
                    activity.sortAdapter.setProjects(activity.resultList);
                    activity.sortAdapter.notifyDataSetChanged();
                } else {
                    // 设置列表占位视图
                    activity.refreshableView.setAdapter(activity.loadingView);
                    activity.loadingView.setImageResId(R.drawable.xiaoshang_jing);
                    activity.loadingView.setText("");
                    activity.loadingView.setListener(null);
                    activity.loadingView.notifyDataSetChanged();
                }
                // 设置是否有更多数据和是否自动加载更多的标志
                activity.pullRefreshListView.setHasMoreData(false);
                activity.pullRefreshListView.setScrollLoadEnabled(false);
                break;
            default:
                break;
        }
        // Both completion calls run no matter which pull direction started the load.
        activity.pullRefreshListView.onPullDownRefreshComplete();
        activity.pullRefreshListView.onPullUpRefreshComplete();
        // This is cleared last for every what, including unknown ones, so the loading guard never
        // stays set after a message arrives.
        activity.dataLoaded = false;
    }
}
