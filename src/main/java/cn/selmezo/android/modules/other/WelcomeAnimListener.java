/*
 * Sends one tracking event when the welcome animation ends; the start and repeat callbacks do
 * nothing.
 */
package cn.selmezo.android.modules.other;

import android.view.animation.Animation;

import cn.selmezo.android.modules.useraction.UserActionTracker;

class WelcomeAnimListener implements Animation.AnimationListener {
	final WelcomeActivity activity;	
	WelcomeAnimListener(final WelcomeActivity activity) { this.activity = activity; }
	
	@Override
	public void onAnimationEnd(Animation animation) {
		UserActionTracker.track(activity.getApplicationContext(), "", "");
	}
	
	@Override
	public void onAnimationRepeat(Animation ani) {}
	
	@Override
	public void onAnimationStart(Animation ani) {}
	
}
