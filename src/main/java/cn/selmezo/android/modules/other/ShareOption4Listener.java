/*
 * Share option 4 click: starts share type 4 directly, without initialising the share dialog.
 */
package cn.selmezo.android.modules.other;

import android.view.View;

class ShareOption4Listener implements View.OnClickListener {
	
	final ShareActivity activity;
	ShareOption4Listener(final ShareActivity activity) {this.activity = activity;}
	
	@Override
	public void onClick(View v) {
		activity.shareByType(4);
	}
	
}
