/*
 * Maps the refresh widget's two gestures onto one load path: pull-down clears refreshing so the
 * thread restarts at page 0 and the handler replaces the rows, while load-more sets it so the next
 * page is appended.
 */
package cn.selmezo.android.modules.user.upload;

import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshLayout;
import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshListener2;

/*
 * 刷新监听
 */
class PullRefreshListener implements PullRefreshListener2 {
    final MyAuditProjectFragment fragment;

    PullRefreshListener(MyAuditProjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullRefreshLayout view) {
        this.fragment.refreshing = false;
        this.fragment.loadData();
    }

    @Override
    public void onLoadMore(PullRefreshLayout view) {
        this.fragment.refreshing = true;
        this.fragment.loadData();
    }
}
