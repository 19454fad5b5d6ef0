/*
 * Opens ShareActivity from the web screen. It passes the caller's class name, the source tag, the
 * share title and text, and the current page URL as extras.
 */
package cn.selmezo.android.modules.other;

import android.content.Intent;
import android.view.View;

class WebShareClickListener implements View.OnClickListener {
	
	final WebActivity activity;	
	WebShareClickListener(final WebActivity activity) { this.activity = activity; }
	
    @Override
	public void onClick(View v) {
    	
    	// The keys "title", "summary" and "sharedUrl" match the names ShareHandler reads from
    	// shareParams.
    	Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("from", WebActivity.class.getName());
        intent.putExtra("", activity.sourceTag);
        intent.putExtra("title", activity.shareTitle);
        intent.putExtra("summary", activity.shareContent);
        intent.putExtra("sharedUrl", activity.url);    // 分享链接
        activity.startActivity(intent);
		
	}

}
