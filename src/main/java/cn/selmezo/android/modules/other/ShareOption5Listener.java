/*
 * Share option 5 click: initialises the Weibo API first, then starts share type 5.
 */
package cn.selmezo.android.modules.other;

import android.view.View;

class ShareOption5Listener implements View.OnClickListener {
	
	final ShareActivity activity;
	ShareOption5Listener(final ShareActivity activity) {this.activity = activity;}
	
	@Override
	public void onClick(View v) {
		activity.initWeiboApi();
		activity.shareByType(5);
	}
	
}
