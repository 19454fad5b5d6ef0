package cn.selmezo.android.offline.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.selmezo.android.Const;
import cn.selmezo.android.offline.pojo.Catagory;

import java.io.File;

public class OfflineCatagoryDao {

	private static String TABLE_NAME = "catagory";
	private SQLiteDatabase mydb;
	String[] columns = new String[] { "cata_id", "name" };
	
	public OfflineCatagoryDao() {
		// Opens offline.db under the app's private root and creates it if absent. Each instance
		// opens its own handle; close() releases it.
		mydb=SQLiteDatabase.openOrCreateDatabase(Const.sAPP_PRIVATE_ROOT_PATH+File.separator+"offline.db", null );
	}
	
	public Cursor getAllCata(){
		return mydb.query(TABLE_NAME, columns, null, null, null, null, null);
	}
	
	public long add(Catagory cata){
		ContentValues values = new ContentValues();
		values.put("cata_id", cata.getCata_id());
		values.put("name", cata.getName());
		return mydb.insert(TABLE_NAME, null, values);
	}
	
	public void clear(){
		// A null where clause deletes every category row.
		mydb.delete(TABLE_NAME, null, null);
	}

	public void close(){
		mydb.close();
	}
}
