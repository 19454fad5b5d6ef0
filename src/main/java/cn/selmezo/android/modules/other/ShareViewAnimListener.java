/*
 * Reacts to the share sheet's enter animation. It makes the container visible and marks the sheet
 * as closing while the animation runs, so clicks during it are ignored.
 */
package cn.selmezo.android.modules.other;

import android.view.View;
import android.view.animation.Animation;

class ShareViewAnimListener implements Animation.AnimationListener {
	final ShareActivity activity;
	
	ShareViewAnimListener(final ShareActivity activity) { this.activity = activity; }
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// Clearing the flag here lets ShareGuardedClickListener accept taps again.
		activity.closing = false;
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		activity.closing = true;
		activity.shareContainer.setVisibility(View.VISIBLE);
	}  
	
}
