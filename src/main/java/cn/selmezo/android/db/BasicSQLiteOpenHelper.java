package cn.selmezo.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.selmezo.android.Const;

import java.io.File;

/**
 * offline.db 的共享连接
 */
public class BasicSQLiteOpenHelper {
	private static BasicSQLiteOpenHelper instance;
	private SQLiteDatabase db;

	private BasicSQLiteOpenHelper() {
	}

	public static synchronized BasicSQLiteOpenHelper getInstance(Context context) {
		if (instance == null) {
			instance = new BasicSQLiteOpenHelper();
		}
		return instance;
	}

	public synchronized SQLiteDatabase openDataBase() {
		if (db == null || !db.isOpen()) {
			db = SQLiteDatabase.openOrCreateDatabase(Const.sAPP_PRIVATE_ROOT_PATH + File.separator + DBManager.DB_NAME, null);
		}
		return db;
	}

	public synchronized void closeDb() {
		if (db != null && db.isOpen()) {
			db.close();
		}
		db = null;
	}
}
