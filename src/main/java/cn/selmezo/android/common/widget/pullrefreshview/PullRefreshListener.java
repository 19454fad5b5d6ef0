package cn.selmezo.android.common.widget.pullrefreshview;

/**
 * Implemented by horizontally sliding views that a RefreshableListView can hold.
 */
public interface PullRefreshListener {

	boolean canSlide(int direction);
}
