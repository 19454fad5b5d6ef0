package cn.selmezo.android.common.widget.pullrefreshview;

/**
 * Follows the pull-down header, for screens that draw a header of their own.
 */
public interface OnPullStateListener {

	void onPullReset();

	void onPullProgress(float progress);

	void onReadyToRefresh();

	void onPullCancel();

	void onRefreshing();

	void onRefreshComplete();
}
