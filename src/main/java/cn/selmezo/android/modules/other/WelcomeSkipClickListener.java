/*
 * Skip button on the splash screen. adShown works as a one-time latch, so goToMain runs at most
 * once here, and WelcomeStartupRunnable skips its own move to the main screen.
 */
package cn.selmezo.android.modules.other;

import android.view.View;

class WelcomeSkipClickListener implements View.OnClickListener {
	final WelcomeActivity activity;	
	WelcomeSkipClickListener(final WelcomeActivity activity) { this.activity = activity; }
	
	@Override
	public void onClick(View v) {
		// 如果已经被点击，则忽略
		if(!activity.adShown) {
			// The flag is set before navigating, so a second tap does nothing.
			activity.adShown = true;
			activity.goToMain();
		}
	}
	
}
