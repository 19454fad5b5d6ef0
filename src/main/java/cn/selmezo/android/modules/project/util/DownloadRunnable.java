package cn.selmezo.android.modules.project.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a voice file (mp3Url) to the local path; the util's info callback is told the path.
 */
class DownloadRunnable implements Runnable {

	final GetChatDataUtil util;
	private final String mp3Url;
	private final String path;

	DownloadRunnable(GetChatDataUtil util, String mp3Url, String path) {
		this.util = util;
		this.mp3Url = mp3Url;
		this.path = path;
	}

	@Override
	public void run() {
		HttpURLConnection connection = null;
		InputStream in = null;
		OutputStream out = null;
		File file = null;
		boolean done = false;
		try {
			connection = (HttpURLConnection) new URL(mp3Url).openConnection();
			in = connection.getInputStream();
			file = ChatFileUtil.createFile(path);
			out = new FileOutputStream(file);
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			out.close();
			out = null;
			done = true;
			in.close();
			if (util.infocallback != null) {
				util.infocallback.onInfo(path);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(out);
			closeQuietly(in);
			if (connection != null) {
				connection.disconnect();
			}
			if (!done && file != null) {
				file.delete();
			}
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception ignored) {
			}
		}
	}
}
