/*
 * Share option 3 click: starts share type 3 directly, without initialising the share dialog.
 */
package cn.selmezo.android.modules.other;

import android.view.View;

class ShareOption3Listener implements View.OnClickListener {
	
	final ShareActivity activity;
	ShareOption3Listener(final ShareActivity activity) {this.activity = activity;}
	
	@Override
	public void onClick(View v) {
		activity.shareByType(3);
	}
	
}
