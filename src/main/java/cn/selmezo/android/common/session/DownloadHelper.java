/*
 * Holds static state and entry points for downloading and installing an APK. register stores the
 * context and installs a completion receiver for a file name, downloadApk starts the background
 * thread, and unregister removes the receiver. ApkDownloadThread and DownloadCompleteReceiver
 * share the public static fields, so register has to run before downloadApk or no download starts.
 */
package cn.selmezo.android.common.session;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public class DownloadHelper {

	public static Context context = null;
	public static DownloadManager downloadManager = null;
	public static long downloadId = 0;
	public static boolean downloading = false;

	static DownloadCompleteReceiver receiver;

	/**
	 * This also replaces the stored context. An exception from unregistering a receiver that is
	 * not registered is only logged.
	 */
	public static void unregister(Context context) {
		DownloadHelper.context = context;
		try {
			context.unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("InlinedApi")
	public static void register(Context context, String url, String fileName) {
		DownloadHelper.context = context;
		// Each call replaces the stored receiver, so unregister only reaches the latest one.
		receiver = new DownloadCompleteReceiver(url, fileName);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		context.registerReceiver(receiver, intentFilter);
	}

	public static void downloadApk(String url, String fileName, String description) {
		new ApkDownloadThread(url, fileName, description).start();
	}

	public static boolean supportsDownloadManager(Context context) {
		boolean isSupport = false;
		try {
			int SDK_INT = Build.VERSION.SDK_INT;
			// DownloadManager arrived in API level 9; below that the thread opens the URL in a
			// viewing activity.
			if (SDK_INT >= 9) {
				isSupport = true;
			}
		} catch (Exception e) {
		}

		return isSupport;
	}

}
