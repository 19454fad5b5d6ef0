package com.fennolio.bal.util;

import java.io.File;

public class FileUtil {

	/**
	 * Total size of the files under the folder, recursively, in KB (1024 bytes).
	 */
	public static double getFolderSizeKB(File folder) {
		return getSize(folder) / 1024.0;
	}

	private static long getSize(File file) {
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getSize(child);
			}
		}
		return size;
	}
}
