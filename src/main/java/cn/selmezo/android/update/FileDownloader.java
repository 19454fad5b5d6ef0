package cn.selmezo.android.update;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载: 保存到目录 dir 下, 文件名取自地址; 下载中以累计字节数回报进度
 */
public class FileDownloader {
	private Context context;
	private String downloadUrl;
	private File saveDir;
	private int threadNum;
	private int fileSize = -1;
	private volatile boolean exited;

	public FileDownloader(Context context, String downloadUrl, File saveDir, int threadNum) {
		this.context = context;
		this.downloadUrl = downloadUrl;
		this.saveDir = saveDir;
		this.threadNum = threadNum;
	}

	public int getFileSize() {
		if (fileSize < 0) {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
				fileSize = conn.getContentLength();
				conn.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
				fileSize = 0;
			}
		}
		return fileSize;
	}

	public int download(DownloadProgressListener listener) throws Exception {
		saveDir.mkdirs();
		File file = new File(saveDir, downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1));
		HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			int code = conn.getResponseCode();
			conn.disconnect();
			throw new Exception("download failed: " + code);
		}
		if (fileSize <= 0) {
			fileSize = conn.getContentLength();
		}
		InputStream is = conn.getInputStream();
		FileOutputStream fos = null;
		int downloaded = 0;
		try {
			fos = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int count;
			while (!exited && (count = is.read(buffer)) > 0) {
				fos.write(buffer, 0, count);
				downloaded += count;
				if (listener != null) {
					listener.onDownloadSize(downloaded);
				}
			}
		} finally {
			if (fos != null) {
				fos.close();
			}
			is.close();
			conn.disconnect();
		}
		return downloaded;
	}

	public void exit() {
		exited = true;
	}
}
