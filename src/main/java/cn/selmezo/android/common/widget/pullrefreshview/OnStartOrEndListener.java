package cn.selmezo.android.common.widget.pullrefreshview;

/**
 * Told when a list's scroll starts, comes to rest away from the top, or comes to rest at the top.
 */
public interface OnStartOrEndListener {

	void onScrollStart();

	void onScrollEnd();

	void onScrollToTop();
}
