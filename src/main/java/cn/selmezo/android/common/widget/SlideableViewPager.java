/*
 * ViewPager that can turn pages on a timer and sorts touch gestures into vertical and horizontal
 * ones. startAutoScroll queues a delayed message for AutoScrollHandler, which calls scrollToNext
 * and queues the next message, until stopAutoScroll removes it. At construction the pager's
 * internal scroller is swapped by reflection for a ScaleScroller, whose scale factor
 * AutoScrollHandler changes around each automatic page change. dispatchTouchEvent consumes moves
 * judged vertical. For horizontal drags it keeps the parent from intercepting and, depending on
 * slideBorderMode, acts at the first or last page.
 */
package cn.selmezo.android.common.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshListener;
import cn.selmezo.android.modules.home.widget.ScaleScroller;

public class SlideableViewPager extends ViewPager implements PullRefreshListener {

	/**
	 * Milliseconds between automatic page changes; the scroll duration is added to it when the
	 * next change is scheduled.
	 */
	long interval = 1500;
	// 0 scrolls backward, anything else forward
	private int direction = 1;
	/**
	 * When false, scrollToNext does nothing at either end instead of jumping.
	 */
	private boolean cycle = true;
	private boolean stopScrollWhenTouch = true;
	// 0: none, 1: jump to the other end at the border, 2: hand the touch to the parent at the border
	private int slideBorderMode = 0;
	/**
	 * Applies only to border jumps; ordinary one-page steps are always animated.
	 */
	private boolean borderAnimation = true;
	/**
	 * AutoScrollHandler applies the auto factor only for its own page change, then restores the
	 * swipe factor.
	 */
	double autoScrollDurationFactor = 1.0;
	double swipeScrollDurationFactor = 1.0;

	private Handler autoScrollHandler;
	private boolean autoScrolling = false;
	private boolean resumeAutoScroll = false;

	private float currentX = 0;
	private float startX = 0;
	/**
	 * Set by replaceScroller and shared with AutoScrollHandler.
	 */
	ScaleScroller scroller = null;
	/** 正在左右滑动 */
	protected boolean horizontalScrolling = false;
	/** 正在上下滑动 */
	protected boolean verticalScrolling = false;
	/** 按下的位置X */
	protected float touchDownX;
	/** 按下的位置Y */
	protected float touchDownY;

	/**
	 * Minimum raw-pixel movement before a move counts as a vertical or horizontal drag.
	 */
	protected int touchSlop = 8;
	float startY;
	float currentY;

	public SlideableViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SlideableViewPager(Context context) {
		super(context);
		init();
	}

	/**
	 * Removing pending messages first keeps a single timer queued, so repeated calls cannot stack
	 * up and page faster.
	 */
	void scheduleAutoScroll(long between) {
		autoScrollHandler.removeMessages(0);
		autoScrollHandler.sendEmptyMessageDelayed(0, between);
	}

	private void init() {

		// Handler() binds to the Looper of the thread that constructs the view.
		autoScrollHandler = new AutoScrollHandler(this);

		replaceScroller();
	}

	/**
	 * replace mScroller with custom scroller
	 */
	private void replaceScroller() {
		try {
			// Reaches ViewPager's private fields by reflection; any failure is only printed, and
			// the default scroller stays in use.
			Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
			scrollerField.setAccessible(true);
			
			Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
			interpolatorField.setAccessible(true);

			// sInterpolator is static, hence get(null), so the new scroller uses ViewPager's own
			// interpolator.
			scroller = new ScaleScroller(getContext(), (Interpolator) interpolatorField.get(null));
			scrollerField.set(this, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Schedules the first automatic page change after the interval plus the scaled scroll duration.
	 */
	public void startAutoScroll() {
		autoScrolling = true;
		// The duration is divided by the auto factor and multiplied by the swipe factor; with both
		// at 1.0 and a duration of 250, the first wait is 1500 + 250 = 1750.
		scheduleAutoScroll((long) (interval + scroller.getDuration() / autoScrollDurationFactor * swipeScrollDurationFactor));
	}

	public void stopAutoScroll() {
		autoScrolling = false;
		autoScrollHandler.removeMessages(0);
	}

	/**
	 * Steps one page in the current direction and needs an adapter with more than one page. With
	 * cycle on, going below 0 jumps to the last page, and reaching the last index jumps to page 1
	 * rather than showing it. For example, with count 5 and index 3 moving forward, toIndex is 4,
	 * which equals count - 1, so the pager goes to 1. With cycle off, both cases leave the page
	 * unchanged.
	 */
	public void scrollToNext() {
		PagerAdapter pa = getAdapter();
		int count, index = getCurrentItem();
		int toIndex;
		if (pa != null) {
			count = pa.getCount();
			if (count > 1) {
				if (direction == 0) toIndex = index - 1;
				else toIndex = index + 1;

				if (toIndex < 0) {
					if (cycle) {
						setCurrentItem(count - 1, borderAnimation);
					}
				} else if (toIndex == count - 1) {
					if (cycle) {
						setCurrentItem(1, borderAnimation);
					}
				} else {
					setCurrentItem(toIndex, true);
				}
			}
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Raw screen coordinates decide the gesture type; view-local coordinates are used for the
		// border test further down.
		float x = ev.getRawX();
		float y = ev.getRawY();
		// 按下
		int action = MotionEventCompat.getActionMasked(ev);
		switch (action & MotionEvent.ACTION_MASK) {
		// A new press clears both gesture flags, so every gesture is classified afresh.
		case MotionEvent.ACTION_DOWN: {
			horizontalScrolling = false;
			verticalScrolling = false;
			// 记录按下位置
			touchDownX = x;
			touchDownY = y;
			startX = ev.getX();
			startY = ev.getY();

			break;
		}
		case MotionEvent.ACTION_UP:
			horizontalScrolling = false;
			verticalScrolling = false;
			break;
		case MotionEvent.ACTION_MOVE: {
			// 正在上下滚动，不分发事件
			if (verticalScrolling) {
				return true;
			}

			if (!horizontalScrolling) {
				// 判断可能出现的滚动
				float dx = Math.abs(x - touchDownX);
				float dy = Math.abs(y - touchDownY);
				// 上下滚动
				if (dy > touchSlop && dy > 2 * dx) {
					verticalScrolling = true;
					// 不分发事件
					return true;
				}
				// 左右滚动
				if (dx > touchSlop && dx > dy * 2) {
					horizontalScrolling = true;
				}

			}
		}

		}
		boolean rt;
		// Until a drag is judged horizontal, events pass to ViewPager unchanged.
		if (!horizontalScrolling) {
			rt = super.dispatchTouchEvent(ev);
		} else {
			if (stopScrollWhenTouch) {
				if (action == MotionEvent.ACTION_DOWN && autoScrolling) {
					resumeAutoScroll = true;
					stopAutoScroll();
				} else if (ev.getAction() == MotionEvent.ACTION_UP && resumeAutoScroll) {
					startAutoScroll();
				}
			}
			// Border handling runs only in modes 1 and 2 and only for drags already judged
			// horizontal.
			if (slideBorderMode == 2 || slideBorderMode == 1) {
				currentX = ev.getX();
				currentY = ev.getY();
				if (ev.getAction() == MotionEvent.ACTION_DOWN) {
					startX = currentX;
					startY = currentY;
				}
				int index = getCurrentItem();
				PagerAdapter pa = getAdapter();
				int count = (pa == null) ? 0 : pa.getCount();
				// A positive xdiff means the finger is left of where it went down; a positive
				// ydiff means it is above.
				int xdiff = (int) (startX - currentX);
				int ydiff = (int) (startY-currentY);
				// An upward move of more than 10 px that exceeds xdiff goes straight to ViewPager,
				// skipping the border test and the disallow request.
				if(ydiff>10 && ydiff>xdiff){//y轴滑动
					// 如果Y轴移动大于X轴的移动 ， 就将事件转发给父类 ， 执行滚动事件 。 
					return super.dispatchTouchEvent(ev);
				}
				// The drag points past an edge when it is at page 0 moving right or not at all, or
				// at the last page moving left or not at all. Mode 2 lets the parent intercept
				// again. Mode 1 jumps to the mirrored page, count - index - 1 (index 0 of 5 goes
				// to 4), and keeps the parent out.
				if (index == 0 && xdiff <= 0 || index == count - 1 && xdiff >= 0) {
					if (slideBorderMode == 2) {
						getParent().requestDisallowInterceptTouchEvent(false);
					} else {
						if (count > 1) {
							this.setCurrentItem(count - index - 1, borderAnimation);
						}
						getParent().requestDisallowInterceptTouchEvent(true);
					}
					return super.dispatchTouchEvent(ev);
				}
			}
			// Ordinary horizontal drags stop the parent from taking over the gesture.
			getParent().requestDisallowInterceptTouchEvent(true);
			rt = super.dispatchTouchEvent(ev);
		}
		return rt;
	}

	public int getDirection() {
		// Any nonzero stored direction reads back as 1.
		return direction == 0 ? 0 : 1;
	}

	public long getInterval() {
		return interval;
	}

	public int getSlideBorderMode() {
		return slideBorderMode;
	}

	public void setAutoScrollDurationFactor(double factor) {
		this.autoScrollDurationFactor = factor;
	}

	public void setBorderAnimation(boolean animation) {
		this.borderAnimation = animation;
	}

	public void setCycle(boolean cycle) {
		this.cycle = cycle;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void setSlideBorderMode(int slideBorderMode) {
		this.slideBorderMode = slideBorderMode;
	}

	public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
		this.stopScrollWhenTouch = stopScrollWhenTouch;
	}

	public void setSwipeScrollDurationFactor(double factor) {
		this.swipeScrollDurationFactor = factor;
	}

	@Override
	public boolean canSlide(int firstVisiblePosition) {
		return false;
	}
}
