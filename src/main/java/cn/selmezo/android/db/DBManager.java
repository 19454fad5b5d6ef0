package cn.selmezo.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.selmezo.android.Const;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 线下数据库安装: 把随程序发布的 offline.db (或数据更新解压出的 offline.db) 复制到程序私有目录
 */
public class DBManager {
	public static final String DB_NAME = "offline.db";
	private Context context;
	private SQLiteDatabase database;

	public DBManager(Context context) {
		this.context = context;
	}

	public void openDatabase() {
		File target = new File(Const.sAPP_PRIVATE_ROOT_PATH, DB_NAME);
		try {
			target.getParentFile().mkdirs();
			File updated = new File(Const.CACHE_DIR, DB_NAME);
			InputStream is = updated.exists() ? new FileInputStream(updated) : context.getAssets().open(DB_NAME);
			FileOutputStream fos = new FileOutputStream(target);
			try {
				byte[] buffer = new byte[8192];
				int count;
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
			} finally {
				try {
					fos.close();
				} finally {
					is.close();
				}
			}
			database = SQLiteDatabase.openOrCreateDatabase(target, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void closeDatabase() {
		if (database != null) {
			database.close();
			database = null;
		}
	}
}
