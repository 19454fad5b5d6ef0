/*
 * Detail load result handler: code 1 fills in the app details and then the screenshot gallery,
 * code 2 shows a short toast, and other codes are ignored.
 */
package cn.selmezo.android.modules.discover.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 详细信息加载结果处理
 */
class AppInfoHandler extends Handler {
	final AppInfoActivity activity;
	
	AppInfoHandler(AppInfoActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1:
			activity.showAppDetails();
			activity.showGalleryImages();
			break;

		case 2:
			Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
