package cn.selmezo.android.common.widget.pullrefreshview;

/**
 * 下拉刷新与加载更多的回调
 */
public interface PullRefreshListener2 {

	void onRefresh(PullRefreshLayout refreshView);

	void onLoadMore(PullRefreshLayout refreshView);
}
