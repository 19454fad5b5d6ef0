package cn.selmezo.android.utils;

import android.os.Environment;

/**
 * 文件工具
 */
public class FileUtils {

	public static String getSDCardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
}
