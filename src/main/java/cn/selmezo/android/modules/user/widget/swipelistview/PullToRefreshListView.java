/*
 * Adds pull-down refresh and loading at the bottom to a SwipeListView inside a PullRefreshLayout.
 * The list reports its scrolling to this class, which answers the base layout's pull checks from
 * the list position and starts loading when scrolling stops or flings at the bottom. Each scroll
 * event is forwarded to the listener from setOnScrollListener, and drag start, scroll end and
 * return to top go to an OnStartOrEndListener. A footer exists only after
 * setScrollLoadEnabled(true); setHasMoreData(false) stops automatic loading until onReset sets
 * RESET.
 */
package cn.selmezo.android.modules.user.widget.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Adapter;
import android.widget.ListView;

import cn.selmezo.android.common.widget.pullrefreshview.FooterLoadingLayout;
import cn.selmezo.android.common.widget.pullrefreshview.HeaderLoadingLayout;
import cn.selmezo.android.common.widget.pullrefreshview.LoadingLayout;
import cn.selmezo.android.common.widget.pullrefreshview.LoadingState;
import cn.selmezo.android.common.widget.pullrefreshview.OnStartOrEndListener;
import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshLayout;

public class PullToRefreshListView extends PullRefreshLayout implements OnScrollListener{

	// 滚动状态，SCROLL_STATE_IDLE=0，当屏幕停止滚动时;SCROLL_STATE_TOUCH_SCROLL=1
	// 当屏幕滚动且用户使用的触碰或手指还在屏幕上时;SCROLL_STATE_FLING=2
	// 由于用户的操作，屏幕产生惯性滑动时
	private int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;

	private SwipeListView mListView;

	// 监听器
	private OnScrollListener mScrollListener;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		// Loading more is driven here from onScrollStateChanged and the footer, not by the base
		// layout's pull load.
		setPullLoadEnabled(false);
	}

	/**
	 * Only a footer in NO_MORE_DATA blocks loading; with no footer at all this returns true.
	 */
	private boolean hasMoreData() {
		if (footerLayout != null
				&& footerLayout.getState() == LoadingState.NO_MORE_DATA) {
			return false;
		} else {
			return true;
		}
	}

	private boolean isAtTop() {
		Adapter adapter = mListView.getAdapter();
		// 内容小于一屏时
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		int mFirstVisiblePosition = mListView.getFirstVisiblePosition();
		int top = 0;
		// Position 0 must be the first visible item and its top must not be scrolled off. An
		// empty adapter counts as top.
		if (mListView.getChildCount() > 0) {
			View child = mListView.getChildAt(0);
			top = child.getTop();
		}

		return mFirstVisiblePosition == 0 && top >= 0;
	}

	/**
	 * Counts as the bottom when the last visible position is at least the second-to-last item and
	 * the last child on screen ends within the list's bottom. With 10 items, the last visible
	 * position must be 8 or 9; if positions 3 to 9 are shown, child index 6 is checked, capped at
	 * getChildCount()-1.
	 */
	private boolean isAtBottom() {
		Adapter adapter = mListView.getAdapter();
		// 内容小于一屏时
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		int mLastTotalCount = adapter.getCount() - 1;
		// 屏幕上显示的最后一项的位置
		int mLastVisiblePosition = mListView.getLastVisiblePosition();
		if (mLastVisiblePosition >= (mLastTotalCount - 1)) {
			int mVisibleCount = (mLastVisiblePosition - mListView
					.getFirstVisiblePosition());
			mVisibleCount = Math.min(mVisibleCount, mListView.getChildCount() - 1);
			View bottomView = mListView.getChildAt(mVisibleCount);
			if (bottomView != null) {
				return bottomView.getBottom() <= mListView.getBottom();
			}
		}
		return false;
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return createListView(context, attrs);
	}

	@Override
	protected LoadingLayout createHeaderLoadingLayout(Context context,
			AttributeSet attrs) {
		return new HeaderLoadingLayout(context);
	}

	protected ListView createListView(Context context, AttributeSet attrs) {
		mListView = new SwipeListView(context);
		mListView.setCacheColorHint(0);// 拖动背景为透明
		mListView.setVerticalScrollBarEnabled(false);// 去下滚动条
		// The list reports to this class, while outside code registers through this class's
		// setOnScrollListener and gets events forwarded from onScroll and onScrollStateChanged.
		mListView.setOnScrollListener(this);
		return mListView;
	}

	@Override
	public void onReset() {
		super.onReset();
		if (footerLayout != null) {
			footerLayout.setState(LoadingState.RESET);
		}
	}

	@Override
	protected boolean isReadyForPullDown() {
		return isAtTop();
	}

	private int mOffset = 0;
	private int firstHeight=0;
	/**
	 * Pixels scrolled since the last drag began, because onScrollStateChanged samples mOffset from
	 * getSlideY on SCROLL_STATE_TOUCH_SCROLL.
	 */
	public int getDistance() {
		return getSlideY()-mOffset;
	}

	public int getFirstVisiblePosition() {
		return mListView.getFirstVisiblePosition();
	}

	public LoadingLayout footerLayout;

	@Override
	public LoadingLayout getFooterLoadingLayout() {
		return isFooterEnabled() ? footerLayout : super
				.getFooterLoadingLayout();
	}

	public int getLastVisiblePosition() {
		int last = mListView.getLastVisiblePosition();
		// Shifts the list's last visible position down by one and never goes below 0: 5 gives 4,
		// while 0 or -1 give 0.
		return last <= 0 ? 0 : last - 1;
	}

	public int getOffSet() {
		return mOffset;
	}

	/**
	 * Estimates the scrolled pixels from the first visible child. firstHeight is cached while
	 * position 0 is shown, and rows after it are assumed as tall as the current first child.
	 * Position 3 with height 100 and top -30, after a cached 200, gives 200+30+2*100 = 430. An
	 * empty list gives 0.
	 */
	public int getSlideY() {
		int firstVisiblePosition = 0;
		int distance = 0;
		View firstView =mListView.getChildAt(0);
		if (firstView != null) {
			firstVisiblePosition = mListView.getFirstVisiblePosition();
			int height = firstView.getHeight();
			//获取首个可见itemheight
			if(firstVisiblePosition==0){
				firstHeight=firstView.getHeight();
			}
			int scrolledY = -firstView.getTop();
			distance = firstHeight+scrolledY + (firstVisiblePosition-1) * height;
		}
		return distance;
	}

	@Override
	protected boolean isReadyForPullUp() {
		return isAtBottom();
	}

	@Override
	protected void startLoading() {
		super.startLoading();
		if (footerLayout != null) {
			footerLayout.setState(LoadingState.REFRESHING);
		}
	}

	private boolean pendingRefresh = false;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	private OnStartOrEndListener loadListener;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		this.mScrollState = scrollState;
			// Automatic loading needs an enabled footer with data left, an idle or fling state,
			// and the list at the bottom.
			if (isFooterEnabled() && hasMoreData()) {
				if ((scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_FLING)) {
					if (isReadyForPullUp()) {
						startLoading();
					}
				}
			}

		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}

		if (loadListener != null) {
			switch (scrollState) {
			case OnScrollListener.SCROLL_STATE_IDLE:// 0
				// At idle, any slide distance or a nonzero drag-start offset reports a scroll end
				// unless pendingRefresh is set; onScrollToTop is reported only when both are 0.
				if (getSlideY()!=0 || mOffset!=0) {
					if(!pendingRefresh){
						loadListener.onScrollEnd();
					}
				}else{
					loadListener.onScrollToTop();
				}
				break;
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://1
				mOffset = getSlideY();
				loadListener.onScrollStart();
				break;

			case OnScrollListener.SCROLL_STATE_FLING:// 2
				break;
			}
		}
	}

	public void setHasMoreData(boolean hasMoreData) {
		// Only false acts, marking both the field footer and whatever getFooterLoadingLayout
		// returns; true changes nothing.
		if (!hasMoreData) {
			if (footerLayout != null) {
				footerLayout.setState(LoadingState.NO_MORE_DATA);
			}
			LoadingLayout footerLayout = getFooterLoadingLayout();
			if (footerLayout != null) {
				footerLayout.setState(LoadingState.NO_MORE_DATA);
			}
		}
	}

	public void setOnScrollListener(OnScrollListener scrollListener) {
		this.mScrollListener = scrollListener;
	}

	public void setOnStartOrEndListener(OnStartOrEndListener listener) {
		this.loadListener = listener;
	}

	@Override
	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		super.setScrollLoadEnabled(scrollLoadEnabled);

		if (scrollLoadEnabled) {
			// The footer is created and added once, as a non-selectable list footer, and later
			// calls only show or hide it; mListView must already exist.
			if (footerLayout == null) {
				footerLayout = new FooterLoadingLayout(getContext());
				if (footerLayout.getParent() == null) {
					mListView.addFooterView(footerLayout, null, false);
				}
			}
			footerLayout.show(true);
		} else {
			if (footerLayout != null) {
				footerLayout.show(false);
			}
		}
	}

}
