/*
 * Consumes every touch on the web view until the page has fully loaded, that is, while firstLoad
 * is false.
 */
package cn.selmezo.android.modules.other;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class WebTouchListener implements View.OnTouchListener {
	final WebActivity activity;	
	WebTouchListener(final WebActivity activity) { this.activity = activity; }

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true marks the touch as consumed, so the WebView never receives it.
		return !activity.firstLoad;
	}

}
