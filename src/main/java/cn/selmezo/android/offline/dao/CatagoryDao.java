/*
 * Reads, inserts and clears rows of the catagory table, each row a cata_id and name pair, through
 * one database handle that the helper opens in the constructor and that nothing here closes.
 */
package cn.selmezo.android.offline.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.selmezo.android.db.BasicSQLiteOpenHelper;
import cn.selmezo.android.offline.pojo.Catagory;

public class CatagoryDao {

	private static String TABLE_NAME = "catagory";
	private SQLiteDatabase mydb;
	private BasicSQLiteOpenHelper helper;
	String[] columns = new String[] { "cata_id", "name" };
	
	public CatagoryDao(BasicSQLiteOpenHelper helper) {
		this.helper = helper;
		this.mydb = this.helper.openDataBase();
	}
	
	public Cursor getAllCata(){
		return mydb.query(TABLE_NAME, columns, null, null, null, null, null);
	}
	
	public long add(Catagory cata){
		ContentValues values = new ContentValues();
		values.put("cata_id", cata.getCata_id());
		values.put("name", cata.getName());
		// SQLiteDatabase.insert returns the new row ID, or -1 if the row is rejected.
		return mydb.insert(TABLE_NAME, null, values);
	}
	
	public void clear(){
		mydb.delete(TABLE_NAME, null, null);
	}
}
