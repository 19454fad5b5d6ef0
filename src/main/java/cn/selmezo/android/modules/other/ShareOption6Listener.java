/*
 * Share option 6 click: starts share type 6 directly, without initialising the share dialog.
 */
package cn.selmezo.android.modules.other;

import android.view.View;

class ShareOption6Listener implements View.OnClickListener {
	
	final ShareActivity activity;
	ShareOption6Listener(final ShareActivity activity) {this.activity = activity;}
	
	@Override
	public void onClick(View v) {
		activity.shareByType(6);
	}
	
}
