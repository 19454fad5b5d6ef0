/*
 * Dialog button listener that starts the update APK download through DownloadHelper, using the URL
 * in activity.updateInfo. The static downloading flag lets only one download start; a click while
 * it is set only shows a toast.
 */
package cn.selmezo.android.modules.other;

import android.content.DialogInterface;
import android.widget.Toast;

import cn.selmezo.android.common.session.DownloadHelper;

class UpdateDownloadListener implements DialogInterface.OnClickListener {

	final MainActivity activity;
	
	UpdateDownloadListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!DownloadHelper.downloading) {
			// Set before starting so repeated clicks fall into the toast branch.
			DownloadHelper.downloading = true;
			// Unregisters, then registers again, with the same file name that downloadApk writes.
			DownloadHelper.unregister(activity);
			DownloadHelper.register(activity, activity.getPackageName(),
					"app_update.apk");
			DownloadHelper.downloadApk(
					activity.updateInfo.getDownLoadUrl(),
					"app_update.apk", "应用更新中...");
		} else {
			Toast.makeText(activity, "正在下载中，请稍候", Toast.LENGTH_SHORT).show();
		}
	}
}
