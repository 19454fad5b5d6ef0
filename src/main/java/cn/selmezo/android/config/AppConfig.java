/*
 * Keeps app-wide settings in static fields and fills the storage paths once init runs with a
 * context. init derives every path from the external storage root, creates the folders through
 * createDirectories, then reads a channel value from the manifest meta-data to set debugMode.
 * Until init runs, the three path fields are empty strings.
 */
package cn.selmezo.android.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.fennolio.bal.config.BaseAppConfig;

import java.io.File;

public class AppConfig {

	public static String projectName = "APP78";
	public static String projectDirName = "app78";

	public static String localCachePath = "";
	public static String bitmapCachePath = "";

	public static String downloadPath = "";
	

	public static boolean sdCardMounted = false;

	public static boolean debugMode = false;

	public static long requestTimeout = 5000;



	public static void createDirectories() {

		File dir = new File(BaseAppConfig.SD_CARD_PATH);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		File localCacheDir = new File(localCachePath);
		if (!localCacheDir.exists()) {
			localCacheDir.mkdirs();
		}

		File bitmapCacheDir = new File(bitmapCachePath);
		if (!bitmapCacheDir.exists()) {
			bitmapCacheDir.mkdirs();
		}

		
		File downloadDir = new File(downloadPath);
		if (!downloadDir.exists()) {
			downloadDir.mkdirs();
		}
		
	}

	public static void init(Context context) {

		BaseAppConfig.PROJECT_NAME = "APP78";

		// E.g. a storage root <root> gives <root>/app78/, then
		// <root>/app78/local_cache/bitmap_cache/ and <root>/app78/download/ below it.
		BaseAppConfig.SD_CARD_PATH = Environment.getExternalStorageDirectory().toString() + "/" + projectDirName + "/";

		sdCardMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

		localCachePath = BaseAppConfig.SD_CARD_PATH + "local_cache/";

		bitmapCachePath = localCachePath + "bitmap_cache/";
		downloadPath = BaseAppConfig.SD_CARD_PATH + "download/";

		// Directories are created whether or not sdCardMounted is true.
		createDirectories();
		
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			if (bundle != null) {
				if (bundle.containsKey("UMENG_CHANNEL")) {
					String channel = bundle.getString("UMENG_CHANNEL");
					// True only for a non-empty channel equal to 'debug' in any case, such as
					// 'DEBUG'; any exception is swallowed and debugMode keeps its prior value.
					debugMode = (TextUtils.isEmpty(channel) ? false : "debug".equalsIgnoreCase(channel));
				}
			}
		} catch (Exception e) {
			// ignore
		}
	}

}
