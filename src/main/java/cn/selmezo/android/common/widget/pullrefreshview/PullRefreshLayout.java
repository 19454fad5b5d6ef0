package cn.selmezo.android.common.widget.pullrefreshview;

import java.text.SimpleDateFormat;
import java.util.Date;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull-down-to-refresh container. The header sits above the refreshable view, and both slide down
 * with the pull; releasing past the header height refreshes. Pulling up at the bottom starts loading
 * more when pull load is on; subclasses start it from scrolling when scroll load is on.
 */
public abstract class PullRefreshLayout extends FrameLayout implements Runnable {

	private static final long DURATION = 250L;
	// 手指移动距离与下拉距离之比
	private static final float FRICTION = 2.0f;

	private final View refreshableView;
	private final LoadingLayout headerLayout;
	private final int touchSlop;
	private int headerHeight;
	private int offset;
	private float downX;
	private float downY;
	private boolean pullLoadEnabled;
	private boolean scrollLoadEnabled;
	private boolean loading;
	private PullRefreshListener2 refreshListener;
	private OnPullStateListener stateListener;

	public PullRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		refreshableView = createRefreshableView(context, attrs);
		headerLayout = createHeaderLoadingLayout(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
	}

	protected abstract View createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullDown();

	protected abstract boolean isReadyForPullUp();

	protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
		return new HeaderLoadingLayout(context);
	}

	public View getRefreshableView() {
		return refreshableView;
	}

	/** The base layout has no footer of its own. */
	public LoadingLayout getFooterLoadingLayout() {
		return null;
	}

	public boolean isFooterEnabled() {
		return scrollLoadEnabled;
	}

	public void setPullLoadEnabled(boolean pullLoadEnabled) {
		this.pullLoadEnabled = pullLoadEnabled;
	}

	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		this.scrollLoadEnabled = scrollLoadEnabled;
	}

	public void setOnRefreshListener(PullRefreshListener2 listener) {
		this.refreshListener = listener;
	}

	public void setOnStateListener(OnPullStateListener listener) {
		this.stateListener = listener;
	}

	/** Keeps the header's room and states but does not show it. */
	public void setHeaderInvisible(boolean invisible) {
		headerLayout.setVisibility(invisible ? INVISIBLE : VISIBLE);
	}

	public void setLastUpdatedLabel(CharSequence label) {
		headerLayout.setLastUpdatedLabel(label);
	}

	/** Sets the last-updated label to now. */
	@SuppressLint("SimpleDateFormat")
	public void updateLastUpdatedLabel() {
		setLastUpdatedLabel(new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
	}

	/** Shows the header refreshing at once, and calls onRefresh after delay ms. */
	public void doPullRefreshing(boolean smooth, long delay) {
		setHeaderState(LoadingState.REFRESHING);
		moveTo(headerHeight, smooth ? DURATION : 0);
		postDelayed(this, delay);
	}

	@Override
	public void run() {
		if (refreshListener != null) {
			refreshListener.onRefresh(this);
		}
	}

	public void onPullDownRefreshComplete() {
		if (headerLayout.getState() == LoadingState.REFRESHING) {
			if (stateListener != null) {
				stateListener.onRefreshComplete();
			}
			setHeaderState(LoadingState.RESET);
			moveTo(0, DURATION);
		}
	}

	public void onPullUpRefreshComplete() {
		onReset();
	}

	protected void startLoading() {
		if (!loading) {
			loading = true;
			if (refreshListener != null) {
				refreshListener.onLoadMore(this);
			}
		}
	}

	protected void onReset() {
		loading = false;
	}

	private void setHeaderState(LoadingState state) {
		if (headerLayout.getState() == state) {
			return;
		}
		headerLayout.setState(state);
		if (stateListener == null) {
			return;
		}
		if (state == LoadingState.RESET) {
			stateListener.onPullReset();
		} else if (state == LoadingState.PULL_TO_REFRESH) {
			stateListener.onPullCancel();
		} else if (state == LoadingState.RELEASE_TO_REFRESH) {
			stateListener.onReadyToRefresh();
		} else if (state == LoadingState.REFRESHING) {
			stateListener.onRefreshing();
		}
	}

	/** Slides the header and the refreshable view down by y pixels. */
	private void moveTo(int y, long duration) {
		offset = y;
		headerLayout.animate().cancel();
		refreshableView.animate().cancel();
		if (duration > 0) {
			headerLayout.animate().translationY(y - headerHeight).setDuration(duration);
			refreshableView.animate().translationY(y).setDuration(duration);
		} else {
			headerLayout.setTranslationY(y - headerHeight);
			refreshableView.setTranslationY(y);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (headerHeight != headerLayout.getHeight()) {
			headerHeight = headerLayout.getHeight();
			moveTo(headerLayout.getState() == LoadingState.REFRESHING ? headerHeight : 0, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			float dy = ev.getY() - downY;
			// Only vertical drags; horizontal ones stay with the children.
			if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
				if (dy > 0 && headerLayout.getState() != LoadingState.REFRESHING && isReadyForPullDown()) {
					downY = ev.getY();
					return true;
				}
				if (dy < 0 && pullLoadEnabled && isReadyForPullUp()) {
					startLoading();
				}
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			int y = Math.max(0, (int) ((ev.getY() - downY) / FRICTION));
			moveTo(y, 0);
			setHeaderState(y > headerHeight ? LoadingState.RELEASE_TO_REFRESH : LoadingState.PULL_TO_REFRESH);
			if (stateListener != null && headerHeight > 0) {
				stateListener.onPullProgress(Math.min(1.0f, (float) y / headerHeight));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (headerLayout.getState() == LoadingState.RELEASE_TO_REFRESH) {
				doPullRefreshing(true, 0);
			} else {
				setHeaderState(LoadingState.RESET);
				moveTo(0, DURATION);
			}
			return true;
		default:
			return super.onTouchEvent(ev);
		}
	}
}
