package cn.selmezo.android.modules.project.util;

import cn.selmezo.android.config.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Local chat files, one text file per user (and channel) in each folder:
 * the root holds the list of channel ids with messages ("id1,id2,"); conversation/ the last
 * message of each channel as one JSON object with a trailing comma; record/ the history as
 * JSON objects each followed by a comma; cache/ per-channel cache files.
 * Several names refer to the same folder, as the callers use them.
 */
public class ChatFileUtil {

	public static String rootDir = AppConfig.localCachePath + "chat/";
	public static String fileNamePrefix = rootDir;
	public static String channelListDir = rootDir;

	public static String conversationDir = rootDir + "conversation/";
	public static String lastMessageDir = conversationDir;
	public static String profileDir = conversationDir;
	public static String baseDir = conversationDir;
	public static String basePath = conversationDir;

	public static String chatRecordDir = rootDir + "record/";
	public static String historyDir = chatRecordDir;

	public static String chatCacheDir = rootDir + "cache/";

	public static boolean exists(File file) {
		return file.exists();
	}

	public static boolean fileExists(File file) {
		return file.exists();
	}

	/**
	 * Writes text (UTF-8) to the file, creating its folders; append adds to the end instead of
	 * replacing. Failures are printed, not thrown.
	 */
	public static void write(String content, String path, boolean append) {
		try {
			File file = createFile(path);
			OutputStream os = new FileOutputStream(file, append);
			try {
				os.write(content.getBytes("UTF-8"));
			} finally {
				os.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void writeMessage(String content, String path, boolean append) {
		write(content, path, append);
	}

	public static void appendFile(String content, String path, boolean append) {
		write(content, path, append);
	}

	public static void writeToFile(String content, String path, boolean append) {
		write(content, path, append);
	}

	/**
	 * Whole UTF-8 text of the file, or "" if it cannot be read.
	 */
	public static String readFile(String path) {
		try {
			InputStream is = new FileInputStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				byte[] buf = new byte[4096];
				int n;
				while ((n = is.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				is.close();
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String readText(String path) {
		return readFile(path);
	}

	public static void deleteFile(String path) {
		new File(path).delete();
	}

	public static void removeMessage(String path) {
		deleteFile(path);
	}

	/**
	 * Names (not paths) of the files in the folder.
	 */
	public static List<String> listFileNames(String dir) {
		List<String> names = new ArrayList<String>();
		File[] files = new File(dir).listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isFile()) {
					names.add(f.getName());
				}
			}
		}
		return names;
	}

	public static void createDir(String dir) {
		new File(dir).mkdirs();
	}

	/**
	 * The file at path, created empty (with its folders) when missing.
	 */
	public static File createFile(String path) throws IOException {
		File file = new File(path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		if (!file.exists()) {
			file.createNewFile();
		}
		return file;
	}
}
