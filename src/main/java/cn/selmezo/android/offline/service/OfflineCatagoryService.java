/*
 * Implements the category contract over an OfflineCatagoryDao that opens offline.db itself,
 * converting cursors to Catagory lists. Callers call close() when done so the DAO's handle is
 * released, and calls made after close() reach a closed database.
 */
package cn.selmezo.android.offline.service;

import android.database.Cursor;

import cn.selmezo.android.offline.dao.OfflineCatagoryDao;
import cn.selmezo.android.offline.pojo.Catagory;

import java.util.ArrayList;
import java.util.List;

public class OfflineCatagoryService implements CatagoryService{
	private OfflineCatagoryDao dao;
	public OfflineCatagoryService(){
		// Each service opens its own handle on offline.db through a new DAO; close() releases it.
		this.dao = new OfflineCatagoryDao();
	}
	@Override
	public long add(Catagory cata) {
	
			// Null is rejected with -1, the same value a failed insert returns.
			if(cata == null){
				return -1;
			}
			
			return dao.add(cata);
	}

	@Override
	public void clear() {
		dao.clear();
	}

	public void close() {
		dao.close();
	}

	@Override
	public List<Catagory> getAllCata() {
		List<Catagory> cataList = new ArrayList<Catagory>();
		Cursor cursor = dao.getAllCata();
		if(cursor != null && cursor.getCount() > 0){
			while(cursor.moveToNext()){
				Catagory cata = new Catagory();
				cata.setCata_id(cursor.getString(cursor.getColumnIndex("cata_id")));
				cata.setName(cursor.getString(cursor.getColumnIndex("name")));
				
				cataList.add(cata);
			}
		}
		// The list holds copied strings, so closing the cursor here loses nothing.
		if(cursor != null)
			cursor.close();
		return cataList;
		
	}
	
}
