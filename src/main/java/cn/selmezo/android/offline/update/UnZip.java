package cn.selmezo.android.offline.update;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;

import cn.selmezo.android.Const;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压下载的线下数据包 DownFile.zip 到 Const.CACHE_DIR (图片与新的 offline.db), 成功后记下数据包的 hash.
 * 结果经 handler 回报: what 0 失败, 1 成功
 */
public class UnZip extends AsyncTask<Void, Void, Boolean> {
	private Context context;
	private String hash;
	private Handler handler;

	public UnZip(Context context, String hash, Handler handler) {
		this.context = context;
		this.hash = hash;
		this.handler = handler;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			File target = new File(Const.CACHE_DIR);
			target.mkdirs();
			ZipFile zip = new ZipFile(Const.sTEMP_DIR_PATH + File.separator + "DownFile.zip");
			try {
				Enumeration<? extends ZipEntry> entries = zip.entries();
				while (entries.hasMoreElements()) {
					ZipEntry entry = entries.nextElement();
					File out = new File(target, entry.getName());
					if (!out.getCanonicalPath().startsWith(target.getCanonicalPath() + File.separator)) {
						continue;
					}
					if (entry.isDirectory()) {
						out.mkdirs();
						continue;
					}
					out.getParentFile().mkdirs();
					InputStream is = zip.getInputStream(entry);
					FileOutputStream fos = new FileOutputStream(out);
					boolean done = false;
					try {
						byte[] buffer = new byte[8192];
						int count;
						while ((count = is.read(buffer)) > 0) {
							fos.write(buffer, 0, count);
						}
						done = true;
					} finally {
						try {
							fos.close();
						} finally {
							is.close();
							if (!done) {
								out.delete();
							}
						}
					}
				}
			} finally {
				zip.close();
			}
			PreferenceManager.getDefaultSharedPreferences(context).edit().putString("UpdateFileHash", hash).commit();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (handler != null) {
			handler.sendEmptyMessage(result ? 1 : 0);
		}
	}
}
