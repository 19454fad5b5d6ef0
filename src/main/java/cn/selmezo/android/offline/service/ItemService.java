/*
 * Contract for reading items as lists by ads, page, category or id, plus insert and clear.
 */
package cn.selmezo.android.offline.service;

import cn.selmezo.android.offline.pojo.Item;

import java.util.List;

public interface ItemService {

	//获取广告产品
	public List<Item> getAdsItem();
	
	//分页获取产品信息
	public List<Item> gePagingItem(int page,int pagesize);
	
	//根据类目id获取产品
	public List<Item> getItemByCataId(String cateId);
	
	//根据id取得产品
	public List<Item> getItemByItemId(String itemId);
	
	//增加一个产品,返回记录ID
	public long add(Item cata);
	
	//清空所有产品
	public void clear();
}
