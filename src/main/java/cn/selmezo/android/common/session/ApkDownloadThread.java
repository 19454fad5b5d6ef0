/*
 * Starts fetching an APK on a background thread. It prepares the target folder and removes any old
 * copy of the file, then either hands the URL to the system DownloadManager or, where that is
 * reported unsupported, opens the URL in a viewing activity. It reads and writes DownloadHelper's
 * static fields. It sets downloading to true, and resets it when the context or URL is missing or
 * an exception escapes. The DownloadManager is stored on DownloadHelper so the receiver can open
 * the finished file.
 */
package cn.selmezo.android.common.session;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import cn.selmezo.android.config.AppConfig;

import java.io.File;

class ApkDownloadThread extends Thread {
	private final String url;
	private final String fileName;
	private final String description;

	ApkDownloadThread(String url, String fileName, String description) {
		this.url = url;
		this.fileName = fileName;
		this.description = description;
	}

	@SuppressLint({ "InlinedApi", "NewApi" })
	private void downloadOrInstall(final String url, String fileName, String description) {
		File file = new File(AppConfig.downloadPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		// The old file at the final path is deleted so that DownloadCompleteReceiver, which skips
		// copying when this file exists, writes fresh content.
		file = new File(AppConfig.downloadPath + fileName);
		if (file.exists()) {
			file.delete();
		}
		DownloadHelper.downloading = true;
		// register must have run first to set the context; without it nothing is downloaded.
		if(DownloadHelper.context==null) {
			DownloadHelper.downloading = false;
			return;
		}
		if(url == null) {
			DownloadHelper.downloading = false;
			Toast.makeText(DownloadHelper.context, "", Toast.LENGTH_LONG).show();
			return;
		}

		if (!DownloadHelper.supportsDownloadManager(DownloadHelper.context)) {
			Uri uri = Uri.parse(url);
			Intent intent  = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			DownloadHelper.context.startActivity(intent);
			return;
		} 

		DownloadHelper.downloadManager = (DownloadManager) DownloadHelper.context.getSystemService(Context.DOWNLOAD_SERVICE);
		Uri uri = Uri.parse(url);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		// Both Wi-Fi and mobile data are allowed. The system saves into the public Downloads
		// folder under the project subfolder, not into downloadPath, which the receiver fills by
		// copying.
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
		request.setMimeType("application/vnd.android.package-archive");
		request.setDescription(description);
		request.setShowRunningNotification(true);
		request.setVisibleInDownloadsUi(true);
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
				AppConfig.projectDirName + "/" + fileName);
		DownloadHelper.downloadManager.enqueue(request);
	}

	@Override
	public void run() {
		// Gives this worker thread a looper, which Toast needs when it is created off the main
		// thread.
		Looper.prepare();
		try {
			downloadOrInstall(url, fileName, description);
		} catch (Exception e) {
			DownloadHelper.downloading = false;
			e.printStackTrace();
		}
	}
}
