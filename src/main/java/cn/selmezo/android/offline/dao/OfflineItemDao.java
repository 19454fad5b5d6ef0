/*
 * Offers the same cursor reads, inserts and table clear on items as the helper-based item DAO, but
 * works on a SQLiteDatabase the caller passes in. The class never opens or closes that handle, so
 * the caller keeps it open while these methods or their cursors are in use. The raw queries pick
 * non-ad rows with isad '0' and ad rows with isad '1'.
 */
package cn.selmezo.android.offline.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.selmezo.android.offline.pojo.Item;

public class OfflineItemDao {

	private static String TABLE_NAME = "items";
	private SQLiteDatabase mydb;
	String[] columns = new String[] { "item_id", "name", "intro", "imagename",
			"big_imagename","adver_id", "invest_id", "custom_dir", "custom_area", "invest", "ppgs", "xlcp", "pic", "isad", "cata_id", "znumber" };
	public OfflineItemDao(SQLiteDatabase db) {
		mydb = db;
	}
	
	//获取所有产品信息
	public Cursor getAllItem(){
		return mydb.query(TABLE_NAME, columns, null, null, null, null,  null);
	}
	
	//分页获取产品信息
	public Cursor gePagingItem(int page,int pagesize){
		// Example: page 1 with pagesize 15 gives Limit 0,15; the offset is int arithmetic, so a
		// very large page times pagesize wraps round.
		String sql = "select item_id, name,intro, imagename,big_imagename, adver_id, invest_id, custom_dir, custom_area, invest, ppgs, xlcp, pic, isad, cata_id, znumber from " + TABLE_NAME + " where isad='0' Limit " + (page-1)*pagesize + "," + pagesize;
		return mydb.rawQuery(sql, null);
	}
	
	//旺销产品上的每次最多取20个产品
	public Cursor getTopItem(){
		// With no ORDER BY, the 20 rows are whichever non-ad rows SQLite reads first.
		String sql = "select item_id, name,intro, imagename,big_imagename, adver_id, invest_id, custom_dir, custom_area, invest, ppgs, xlcp, pic, isad, cata_id, znumber from " + TABLE_NAME + " where isad='0' Limit 20 ";
		return mydb.rawQuery(sql, null);
	}
	
	//广告,每次取8个
	public Cursor getAdsItem(){
		// Same pattern, capped at 8 rows with isad='1'.
		String sql = "select item_id, name,intro, imagename,big_imagename, adver_id, invest_id, custom_dir, custom_area, invest, ppgs, xlcp, pic, isad, cata_id, znumber from " + TABLE_NAME + " where isad='1' Limit 8 ";
		return mydb.rawQuery(sql, null);
	}
	
	//根据类目id取产品信息
	public Cursor getItemByCataId(String cataId){
		String selection = "cata_id=?";
		return mydb.query(TABLE_NAME, columns, selection, new String[] { String.valueOf(cataId) }, null, null, null);
	}
	
	//根据产品id取产品信息
	public Cursor getItemByItemId(String itemId){
		String selection = "item_id=?";
		// Returns a cursor, so several rows sharing an item_id all come back.
		return mydb.query(TABLE_NAME, columns, selection, new String[] { String.valueOf(itemId) }, null, null, null);
	}
	
	//插入产品数据
	public long add(Item cata){
		ContentValues values = new ContentValues();
		values.put("item_id", cata.getItem_id());
		values.put("name", cata.getName());
		values.put("imagename", cata.getImagename());
		values.put("adver_id", cata.getAdver_id());
		values.put("big_imagename", cata.getBig_imagename());
		values.put("custom_dir", cata.getCustom_dir());
		values.put("custom_area", cata.getCustom_area());
		values.put("invest", cata.getInvest());
		values.put("ppgs", cata.getPpgs());
		values.put("xlcp", cata.getXlcp());
		values.put("pic", cata.getPic());
		values.put("isad", cata.getIsad());
		values.put("cata_id", cata.getCata_id());
		values.put("intro", cata.getIntro());
		values.put("znumber", cata.getZnumber());
		return mydb.insert(TABLE_NAME, null, values);
	}
	
	//清除产品表数据
	public void clear(){
		// A null whereClause deletes every row of the table.
		mydb.delete(TABLE_NAME, null, null);
	}
}
