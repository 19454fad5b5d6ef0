package cn.selmezo.android.common.widget.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * Pull-down refresh over a RefreshableListView. More items load when scrolling stops at the bottom
 * (scroll load), shown by the list footer.
 */
public class PullToRefreshListView extends PullRefreshLayout implements OnScrollListener {

	// Both are set from createRefreshableView, inside the super constructor.
	private RefreshableListView listView;
	private LoadingLayout footerLayout;
	private OnStartOrEndListener startOrEndListener;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 上拉手势关闭，加载更多由滚动到底部触发
		setPullLoadEnabled(false);
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		listView = new RefreshableListView(context);
		listView.setCacheColorHint(0);// 拖动背景为透明
		listView.setVerticalScrollBarEnabled(false);// 去掉滚动条
		listView.setOnScrollListener(this);
		// Added before any adapter is set; hidden until scroll load is enabled.
		footerLayout = new FooterLoadingLayout(context);
		footerLayout.show(false);
		listView.addFooterView(footerLayout, null, false);
		return listView;
	}

	@Override
	public RefreshableListView getRefreshableView() {
		return listView;
	}

	@Override
	protected boolean isReadyForPullDown() {
		return listView.getChildCount() == 0
				|| listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= 0;
	}

	@Override
	protected boolean isReadyForPullUp() {
		if (listView.getChildCount() == 0) {
			return true;
		}
		// The last row is the footer, so the last item counts as the bottom.
		View bottomView = listView.getChildAt(listView.getChildCount() - 1);
		return listView.getLastVisiblePosition() >= listView.getCount() - 2
				&& bottomView.getBottom() <= listView.getHeight();
	}

	@Override
	protected void startLoading() {
		super.startLoading();
		footerLayout.setState(LoadingState.REFRESHING);
	}

	@Override
	public void onReset() {
		super.onReset();
		if (footerLayout.getState() != LoadingState.NO_MORE_DATA) {
			footerLayout.setState(LoadingState.RESET);
		}
	}

	@Override
	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		super.setScrollLoadEnabled(scrollLoadEnabled);
		footerLayout.show(scrollLoadEnabled);
	}

	public void setHasMoreData(boolean hasMoreData) {
		if (!hasMoreData) {
			footerLayout.setState(LoadingState.NO_MORE_DATA);
		} else if (footerLayout.getState() == LoadingState.NO_MORE_DATA) {
			footerLayout.setState(LoadingState.RESET);
		}
	}

	/** Back to the first row and refresh from the top. */
	public void reload() {
		listView.setSelection(0);
		doPullRefreshing(true, 0);
	}

	/** As doPullRefreshing. */
	public void startRefreshing(boolean smooth, int delay) {
		doPullRefreshing(smooth, delay);
	}

	public void setOnStartOrEndListener(OnStartOrEndListener listener) {
		this.startOrEndListener = listener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loading starts when scrolling stops or flings at the bottom, with more data left.
		if (isFooterEnabled() && footerLayout.getState() != LoadingState.NO_MORE_DATA
				&& scrollState != OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && isReadyForPullUp()) {
			startLoading();
		}
		if (startOrEndListener != null) {
			if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
				startOrEndListener.onScrollStart();
			} else if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
				if (isReadyForPullDown()) {
					startOrEndListener.onScrollToTop();
				} else {
					startOrEndListener.onScrollEnd();
				}
			}
		}
	}
}
