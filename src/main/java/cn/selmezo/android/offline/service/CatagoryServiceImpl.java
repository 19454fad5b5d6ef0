/*
 * Adapter that turns CatagoryDao cursors into Catagory lists and rejects null before inserting.
 */
package cn.selmezo.android.offline.service;

import android.database.Cursor;

import cn.selmezo.android.db.BasicSQLiteOpenHelper;
import cn.selmezo.android.offline.dao.CatagoryDao;
import cn.selmezo.android.offline.pojo.Catagory;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CatagoryServiceImpl implements CatagoryService {
	
	private CatagoryDao dao;
	
	public CatagoryServiceImpl(BasicSQLiteOpenHelper helper){
		this.dao = new CatagoryDao(helper);
	}

	public List<Catagory> getAllCata() {
		List<Catagory> cataList = new ArrayList<Catagory>();
		Cursor cursor = dao.getAllCata();
		// A null or empty cursor leaves the list empty, so callers get an empty list, never null.
		if(cursor != null && cursor.getCount() > 0){
			while(cursor.moveToNext()){
				Catagory cata = new Catagory();
				cata.setCata_id(cursor.getString(cursor.getColumnIndex("cata_id")));
				cata.setName(cursor.getString(cursor.getColumnIndex("name")));
				
				cataList.add(cata);
			}
		}
		// Closed here because the cursor never leaves this method.
		if(cursor != null)
			cursor.close();
		return cataList;
	}
	
	public long add(Catagory cata) {
		// -1 is also what a failed insert returns, so callers can't tell the two apart.
		if(cata == null){
			return -1;
		}
		return dao.add(cata);
	}
	
	public void clear(){
		dao.clear();
	}
}
