/*
 * Reads and writes offline catalogue items through a DAO bound to a SQLiteDatabase that the caller
 * supplies. Each query method takes the Cursor the DAO returns and turns every row into an Item by
 * looking up columns by name. It then closes the cursor and returns a list, which is empty rather
 * than null when nothing matches. Adding and clearing pass straight through to the DAO. The caller
 * owns the database: the receivers open it, build this service, query, and close it themselves.
 */
package cn.selmezo.android.offline.service;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.selmezo.android.offline.dao.OfflineItemDao;
import cn.selmezo.android.offline.pojo.Item;

import java.util.ArrayList;
import java.util.List;

public class OfflineItemService implements ItemService {
	
	/**
	 * Built once in the constructor around the given database, and every method goes through it.
	 */
	private OfflineItemDao dao;	
	public OfflineItemService(SQLiteDatabase db){
		dao = new OfflineItemDao(db);
	}
	
	@Override
	public List<Item> getAdsItem() {
		// Starts empty, so a null cursor or zero rows still gives an empty list rather than null.
		List<Item> items = new ArrayList<Item>();
		Cursor cursor = dao.getAdsItem();
		// The count check skips the loop for an empty result. moveToNext starts before the first
		// row, so the loop visits each row once.
		if(cursor!=null && cursor.getCount()>0){
			while(cursor.moveToNext()){
				Item item = new Item();
				// Each column index is looked up by name on every row, so the mapping depends only
				// on column names, not on the order in which the DAO selects them.
				item.setAdver_id(cursor.getString(cursor.getColumnIndex("adver_id")));
				item.setCata_id(cursor.getString(cursor.getColumnIndex("cata_id")));
				item.setCustom_area(cursor.getString(cursor.getColumnIndex("custom_area")));
				item.setCustom_dir(cursor.getString(cursor.getColumnIndex("custom_dir")));
				item.setImagename(cursor.getString(cursor.getColumnIndex("imagename")));
				item.setIntro(cursor.getString(cursor.getColumnIndex("intro")));
				item.setInvest(cursor.getString(cursor.getColumnIndex("invest")));
				item.setBig_imagename(cursor.getString(cursor.getColumnIndex("big_imagename")));
				item.setIsad(cursor.getString(cursor.getColumnIndex("isad")));
				item.setItem_id(cursor.getString(cursor.getColumnIndex("item_id")));
				item.setName(cursor.getString(cursor.getColumnIndex("name")));
				item.setPic(cursor.getString(cursor.getColumnIndex("pic")));
				item.setPpgs(cursor.getString(cursor.getColumnIndex("ppgs")));
				item.setXlcp(cursor.getString(cursor.getColumnIndex("xlcp")));
				item.setZnumber(cursor.getString(cursor.getColumnIndex("znumber")));
				items.add(item);
			}	
		}
		// Closed outside the row check so that an empty but non-null cursor is released too.
		if(cursor!=null){
			cursor.close();
		}
		return items;
	}

	/**
	 * Uses the same row mapping as the ad query, but sets only fourteen fields: big_imagename is
	 * never set, so items from this query keep that field's Item default. page and pagesize go to
	 * the DAO unchanged; the receivers call this with 1 and 50.
	 */
	@Override
	public List<Item> gePagingItem(int page,int pagesize) {
		List<Item> items = new ArrayList<Item>();
		Cursor cursor = dao.gePagingItem(page,pagesize);
		if(cursor!=null && cursor.getCount()>0){
			while(cursor.moveToNext()){
				Item item = new Item();
				item.setAdver_id(cursor.getString(cursor.getColumnIndex("adver_id")));
				item.setCata_id(cursor.getString(cursor.getColumnIndex("cata_id")));
				item.setCustom_area(cursor.getString(cursor.getColumnIndex("custom_area")));
				item.setCustom_dir(cursor.getString(cursor.getColumnIndex("custom_dir")));
				item.setImagename(cursor.getString(cursor.getColumnIndex("imagename")));
				item.setIntro(cursor.getString(cursor.getColumnIndex("intro")));
				item.setInvest(cursor.getString(cursor.getColumnIndex("invest")));
				item.setIsad(cursor.getString(cursor.getColumnIndex("isad")));
				item.setItem_id(cursor.getString(cursor.getColumnIndex("item_id")));
				item.setName(cursor.getString(cursor.getColumnIndex("name")));
				item.setPic(cursor.getString(cursor.getColumnIndex("pic")));
				item.setPpgs(cursor.getString(cursor.getColumnIndex("ppgs")));
				item.setXlcp(cursor.getString(cursor.getColumnIndex("xlcp")));
				item.setZnumber(cursor.getString(cursor.getColumnIndex("znumber")));
				items.add(item);
			}	
		}
		if(cursor!=null){
			cursor.close();
		}
		return items;
	}

	/**
	 * Returns every row the DAO finds for the given category id, mapped with all fifteen columns
	 * including big_imagename.
	 */
	@Override
	public List<Item> getItemByCataId(String cataId) {
		List<Item> items = new ArrayList<Item>();
		Cursor cursor = dao.getItemByCataId(cataId);
		if(cursor!=null && cursor.getCount()>0){
			while(cursor.moveToNext()){
				Item item = new Item();
				item.setAdver_id(cursor.getString(cursor.getColumnIndex("adver_id")));
				item.setCata_id(cursor.getString(cursor.getColumnIndex("cata_id")));
				item.setCustom_area(cursor.getString(cursor.getColumnIndex("custom_area")));
				item.setCustom_dir(cursor.getString(cursor.getColumnIndex("custom_dir")));
				item.setImagename(cursor.getString(cursor.getColumnIndex("imagename")));
				item.setIntro(cursor.getString(cursor.getColumnIndex("intro")));
				item.setInvest(cursor.getString(cursor.getColumnIndex("invest")));
				item.setBig_imagename(cursor.getString(cursor.getColumnIndex("big_imagename")));
				item.setIsad(cursor.getString(cursor.getColumnIndex("isad")));
				item.setItem_id(cursor.getString(cursor.getColumnIndex("item_id")));
				item.setName(cursor.getString(cursor.getColumnIndex("name")));
				item.setPic(cursor.getString(cursor.getColumnIndex("pic")));
				item.setPpgs(cursor.getString(cursor.getColumnIndex("ppgs")));
				item.setXlcp(cursor.getString(cursor.getColumnIndex("xlcp")));
				item.setZnumber(cursor.getString(cursor.getColumnIndex("znumber")));
				items.add(item);
			}	
		}
		if(cursor!=null){
			cursor.close();
		}
		return items;
	}

	/**
	 * Returns a list even for a lookup by one id: empty when no row matches, and every matching
	 * row otherwise.
	 */
	@Override
	public List<Item> getItemByItemId(String itemId) {
		List<Item> items = new ArrayList<Item>();
		Cursor cursor = dao.getItemByItemId(itemId);
		if(cursor!=null && cursor.getCount()>0){
			while(cursor.moveToNext()){
				Item item = new Item();
				item.setAdver_id(cursor.getString(cursor.getColumnIndex("adver_id")));
				item.setCata_id(cursor.getString(cursor.getColumnIndex("cata_id")));
				item.setCustom_area(cursor.getString(cursor.getColumnIndex("custom_area")));
				item.setCustom_dir(cursor.getString(cursor.getColumnIndex("custom_dir")));
				item.setImagename(cursor.getString(cursor.getColumnIndex("imagename")));
				item.setIntro(cursor.getString(cursor.getColumnIndex("intro")));
				item.setInvest(cursor.getString(cursor.getColumnIndex("invest")));
				item.setBig_imagename(cursor.getString(cursor.getColumnIndex("big_imagename")));
				item.setIsad(cursor.getString(cursor.getColumnIndex("isad")));
				item.setItem_id(cursor.getString(cursor.getColumnIndex("item_id")));
				item.setName(cursor.getString(cursor.getColumnIndex("name")));
				item.setPic(cursor.getString(cursor.getColumnIndex("pic")));
				item.setPpgs(cursor.getString(cursor.getColumnIndex("ppgs")));
				item.setXlcp(cursor.getString(cursor.getColumnIndex("xlcp")));
				item.setZnumber(cursor.getString(cursor.getColumnIndex("znumber")));
				items.add(item);
			}	
		}
		if(cursor!=null){
			cursor.close();
		}
		return items;
	}

	/**
	 * A null item is rejected with -1 without touching the DAO. Otherwise the DAO's return value
	 * is passed back unchanged.
	 */
	@Override
	public long add(Item item) {
		if(item==null){
			return -1;
		}
		return dao.add(item);
	}

	/**
	 * Delegates entirely to the DAO; this class caches nothing, so there is no local state to
	 * reset.
	 */
	@Override
	public void clear() {
		this.dao.clear();
	}

}
