/*
 * Share option 2 click: starts share type 2 directly, without initialising the share dialog.
 */
package cn.selmezo.android.modules.other;

import android.view.View;

class ShareOption2Listener implements View.OnClickListener {
	
	final ShareActivity activity;
	ShareOption2Listener(final ShareActivity activity) {this.activity = activity;}
	
	@Override
	public void onClick(View v) {
		activity.shareByType(2);
	}
	
}
