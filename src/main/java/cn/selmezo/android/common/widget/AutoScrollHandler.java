/*
 * Drives automatic paging for a SlideableViewPager. Each message with what 0 moves the pager one
 * page and queues the next message, so the loop keeps running until stopAutoScroll removes the
 * pending message.
 */
package cn.selmezo.android.common.widget;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class AutoScrollHandler extends Handler {

	/**
	 * Held weakly so a queued message does not keep the pager alive; once the pager is collected,
	 * get() returns null and the loop stops.
	 */
	private final WeakReference pagerRef;

	public AutoScrollHandler(SlideableViewPager viewPager) {
		this.pagerRef = new WeakReference(viewPager);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			SlideableViewPager viewPager = (SlideableViewPager) pagerRef.get();
			if (viewPager != null) {
				viewPager.scroller.setScaleFactor(viewPager.autoScrollDurationFactor);
				viewPager.scrollToNext();
				viewPager.scroller.setScaleFactor(viewPager.swipeScrollDurationFactor);
				// The next delay is the interval plus the scroller's duration, e.g. 1500 plus 600
				// waits 2100.
				viewPager.scheduleAutoScroll(viewPager.interval + viewPager.scroller.getDuration());
			}
			break;
		default:
			break;
		}
	}
}
