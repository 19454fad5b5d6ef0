/*
 * Handles the download URL result for AppInfoActivity: code 1 copies downloadUrl from detailsJson
 * into appBean and hands the bean to AppInstallHelper; any other code shows a toast.
 */
package cn.selmezo.android.modules.discover.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.selmezo.android.modules.discover.utils.AppInstallHelper;

/**
 * 处理APP下载地址的加载结果
 */
class AppInfoDownloadHandler extends Handler {
	final AppInfoActivity activity;
	
	AppInfoDownloadHandler(AppInfoActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1:
			activity.appBean.setDownloadUrl(activity.detailsJson.getString("downloadUrl"));
			// The install starts only when the URL is non-null and non-empty and both the package
			// and file names are non-null.
			if (activity.appBean.getDownloadUrl() != null
					&& !activity.appBean.getDownloadUrl().equals("")
					&& activity.appBean.getPackageName() != null
					&& activity.appBean.getFileName() != null) {
				AppInstallHelper.handleAppClick(activity,
						activity.appBean);
			} else {
				Toast.makeText(activity, "下载地址为空！",
						Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			Toast.makeText(activity, "下载地址为空！", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
