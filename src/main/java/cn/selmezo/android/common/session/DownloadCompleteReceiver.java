/*
 * Handles download-complete broadcasts meant for this app. It opens the finished file through
 * DownloadHelper's shared DownloadManager and copies it into downloadPath under the given file
 * name if no file is there yet. It then makes the copy readable, records a user action with the
 * app's version name, and launches the package installer on it. It needs DownloadHelper.context
 * from register and downloadManager from ApkDownloadThread.
 */
package cn.selmezo.android.common.session;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.fennolio.bal.util.PackageUtil;

import cn.selmezo.android.config.AppConfig;
import cn.selmezo.android.modules.useraction.UserActionTracker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DownloadCompleteReceiver extends BroadcastReceiver {
	protected String url = "";
	private String fileName = "";

	public DownloadCompleteReceiver(String url, String fileName) {
		this.url = url;
		this.fileName = fileName;
	}

	@SuppressLint({ "InlinedApi", "NewApi" })
	private void handleDownloadComplete(Intent intent) {
		if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
			String pkgName = intent.getPackage();
			// Broadcasts with no explicit package are ignored, and so are those addressed to
			// another app.
			if (pkgName == null) {
				return;
			}
			if (!pkgName.equals(DownloadHelper.context.getPackageName())) {
				return;
			}
			// -1 is the fallback when the broadcast carries no download id.
			long downLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			try {
				ParcelFileDescriptor descriptor = DownloadHelper.downloadManager
						.openDownloadedFile(downLoadId);
				if (descriptor != null) {
					String dist = AppConfig.downloadPath + fileName;
					File savedFile = new File(dist);
					// An existing file is not overwritten; ApkDownloadThread deletes the old copy
					// before each download.
					if (!savedFile.exists()) {
						InputStream is = new FileInputStream(descriptor.getFileDescriptor());
						OutputStream os = new FileOutputStream(savedFile);
						int len = 0;
						byte[] b = new byte[1024];
						// Copies in 1 KB chunks until read returns no more bytes.
						while ((len = is.read(b)) > 0) {
							os.write(b, 0, len);
						}
						os.flush();
						is.close();
						os.close();
					}
					// Mode 644 lets other apps, including the installer, read the copy; exec
					// starts the command without waiting for it to finish.
					String modeCommand = "chmod 644 " + dist;
					Runtime.getRuntime().exec(modeCommand);
					Intent installIntent = new Intent(Intent.ACTION_VIEW);
					installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					installIntent.setDataAndType(Uri.fromFile(new File(AppConfig.downloadPath,
							fileName)), "application/vnd.android.package-archive");
					String version = PackageUtil.getAppVersionName();
					UserActionTracker.track(DownloadHelper.context.getApplicationContext(), "",
							version);
					DownloadHelper.context.startActivity(installIntent);
					// Only this success path clears downloading; if the descriptor is null or an
					// IO error occurs, the flag stays true.
					DownloadHelper.downloading = false;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Runtime failures, such as a null action or an unset context, are only logged here.
		try {
			handleDownloadComplete(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
