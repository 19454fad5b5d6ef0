/*
 * Share option 0 click: initialises the share dialog first, then starts share type 0.
 */
package cn.selmezo.android.modules.other;

import android.view.View;

class ShareOption0Listener implements View.OnClickListener {
	
	final ShareActivity activity;
	ShareOption0Listener(final ShareActivity activity) {this.activity = activity;}
	
	@Override
	public void onClick(View v) {
		activity.initShareDialog();
		activity.shareByType(0);
	}
	
}
