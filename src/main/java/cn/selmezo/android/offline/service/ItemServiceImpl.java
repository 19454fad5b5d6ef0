/*
 * Adapter over ItemDao. Each read asks the DAO for a cursor, copies every row into a new Item by
 * looking columns up by name, closes the cursor and returns the list, which is empty rather than
 * null when nothing matches. Inserts go straight to the DAO after a null check, and clear empties
 * the table. The DAO is built from the helper once in the constructor and shared by all calls.
 */
package cn.selmezo.android.offline.service;

import android.database.Cursor;

import cn.selmezo.android.db.BasicSQLiteOpenHelper;
import cn.selmezo.android.offline.dao.ItemDao;
import cn.selmezo.android.offline.pojo.Item;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ItemServiceImpl implements ItemService {
	
	/**
	 * Built once per service; every method goes through its single database handle.
	 */
	private ItemDao dao;
	
	public ItemServiceImpl(BasicSQLiteOpenHelper helper){
		dao = new ItemDao(helper);
	}
	
	/**
	 * Returns at most 8 items, since the DAO query caps ads at that count.
	 */
	public List<Item> getAdsItem() {
		List<Item> subList = new ArrayList<Item>();
		Cursor cursor = dao.getAdsItem();
		// getCount() > 0 skips the loop for an empty result; a new cursor sits before the first
		// row, so the first moveToNext lands on row 0.
		if(cursor != null && cursor.getCount() > 0){
			while(cursor.moveToNext()){
				Item item = new Item();
				// getColumnIndex looks each column up by name, so the order of the DAO's select
				// list does not matter here.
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
				
				subList.add(item);
			}
		}
		// The items hold copied strings, so the cursor can be closed before returning.
		if(cursor != null)
			cursor.close();
		return subList;
	}
	
	/**
	 * page is 1-based: page 2 with pagesize 10 reads non-ad rows 11 to 20 through the DAO's Limit
	 * 10,10.
	 */
	public List<Item> gePagingItem(int page, int pagesize){
		List<Item> itemList = new ArrayList<Item>();
		Cursor cursor = dao.gePagingItem(page,pagesize);
		if(cursor != null && cursor.getCount() > 0){
			while(cursor.moveToNext()){
				Item item = new Item();
				item.setAdver_id(cursor.getString(cursor.getColumnIndex("adver_id")));
				item.setCata_id(cursor.getString(cursor.getColumnIndex("cata_id")));
				item.setCustom_area(cursor.getString(cursor.getColumnIndex("custom_area")));
				item.setCustom_dir(cursor.getString(cursor.getColumnIndex("custom_dir")));
				item.setImagename(cursor.getString(cursor.getColumnIndex("imagename")));
				item.setIntro(cursor.getString(cursor.getColumnIndex("intro")));
				item.setInvest(cursor.getString(cursor.getColumnIndex("invest")));
				
				// Unlike the other reads, this one has no setBig_imagename call, so items from
				// this method keep big_imagename null.
				item.setIsad(cursor.getString(cursor.getColumnIndex("isad")));
				item.setItem_id(cursor.getString(cursor.getColumnIndex("item_id")));
				item.setName(cursor.getString(cursor.getColumnIndex("name")));
				item.setPic(cursor.getString(cursor.getColumnIndex("pic")));
				item.setPpgs(cursor.getString(cursor.getColumnIndex("ppgs")));
				item.setXlcp(cursor.getString(cursor.getColumnIndex("xlcp")));
				item.setZnumber(cursor.getString(cursor.getColumnIndex("znumber")));
				
				itemList.add(item);
			}
		}
		if(cursor != null)
			cursor.close();
		return itemList;
	}
	
	/**
	 * cateId goes to the DAO as a bound selection argument, not spliced into the SQL.
	 */
	public List<Item> getItemByCataId(String cateId) {
		List<Item> itemList = new ArrayList<Item>();
		Cursor cursor = dao.getItemByCataId(cateId);
		if(cursor != null && cursor.getCount() > 0){
			// Same row-to-Item copy as getAdsItem, so a new column must be added to all four
			// readers.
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
				
				itemList.add(item);
			}
		}
		if(cursor != null)
			cursor.close();
		return itemList;
	}
	
	/**
	 * Returns a list rather than one Item: empty when no row has this id, and longer than one if
	 * ids repeat.
	 */
	public List<Item> getItemByItemId(String itemId) {
		List<Item> itemList = new ArrayList<Item>();
		Cursor cursor = dao.getItemByItemId(itemId);
		if(cursor != null && cursor.getCount() > 0){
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
				
				itemList.add(item);
			}
		}
		if(cursor != null)
			cursor.close();
		return itemList;
	}
	
	/**
	 * Null yields -1 without touching the database; otherwise the DAO's insert result, the new row
	 * ID or -1, is passed back.
	 */
	public long add(Item item) {
		if(item == null){
			return -1;
		}
		return dao.add(item);
	}
	
	/**
	 * Removes every item row, ads and non-ads alike.
	 */
	public void clear(){
		dao.clear();
	}
}
