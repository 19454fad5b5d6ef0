package com.fennolio.bal.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtil {
	private static Context mContext = null;

	/**
	 * Call before the getters (BaseSystem.init does).
	 */
	public static void init(Context con) {
		mContext = con;
	}

	private static PackageInfo getPackageInfo() throws PackageManager.NameNotFoundException {
		return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
	}

	/**
	 * The manifest's versionName, or "" if it cannot be read.
	 */
	public static String getAppVersionName() {
		try {
			String name = getPackageInfo().versionName;
			return name == null ? "" : name;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * The manifest's versionCode, or 0 if it cannot be read.
	 */
	public static int getAppVersionCode() {
		try {
			return getPackageInfo().versionCode;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
}
