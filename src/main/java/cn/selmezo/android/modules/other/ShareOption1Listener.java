/*
 * Share option 1 click: initialises the share dialog first, then starts share type 1.
 */
package cn.selmezo.android.modules.other;

import android.view.View;

class ShareOption1Listener implements View.OnClickListener {
	
	final ShareActivity activity;
	ShareOption1Listener(final ShareActivity activity) {this.activity = activity;}
	
	@Override
	public void onClick(View v) {
		activity.initShareDialog();
		activity.shareByType(1);
	}
	
}
