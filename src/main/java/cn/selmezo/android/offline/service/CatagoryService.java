/*
 * Contract for category storage, met by a helper-backed and a self-opening offline implementation.
 */
package cn.selmezo.android.offline.service;

import cn.selmezo.android.offline.pojo.Catagory;

import java.util.List;

public interface CatagoryService {

	//获取所有类目描述
	public List<Catagory> getAllCata();
	
	//增加类目，返回类目的记录ID
	public long add(Catagory cata);
	
	//清除所有类目
	public void clear();
}
