package cn.selmezo.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 本程序的版本号
 */
public class VersionConfig {

	public static int getVerCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return -1;
		}
	}
}
