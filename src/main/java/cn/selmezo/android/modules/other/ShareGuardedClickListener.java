/*
 * Dismisses the share sheet on click, unless a show or hide animation is still running.
 */
package cn.selmezo.android.modules.other;

import android.view.View;

class ShareGuardedClickListener implements View.OnClickListener {
	final ShareActivity activity;	
	ShareGuardedClickListener(final ShareActivity activity) {this.activity = activity;}
	
	@Override
	public void onClick(View v) {
		// closing is true while an animation listener is mid-animation, which stops a second hide
		// from starting.
		if(activity.closing) return;
		activity.hideShareSheet();
	}
	
}
