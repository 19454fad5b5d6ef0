/*
 * Carries one home-screen category entry. HomeDataLoader fills a list of these from the
 * "itemTypeList" JSON array through fastjson, which sets the fields through their setters.
 * HomeHeaderView.populateItemList then reads imageUrl and secondTypeName to fill up to eight label
 * slots. Every field is kept as a String, numeric-looking ones included, so nothing is parsed or
 * checked here.
 */
package cn.selmezo.android.modules.home.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import java.io.Serializable;

public class ItemListBean extends PlaceholderEntity implements Serializable {

	/**
	 * Fixed serialization version, the same value StarProjectBean uses; changing it makes
	 * instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 2014061109570000L;

	private String id;

	private String imageUrl;

	private String itemType;

	private String itemTypeName;

	private String secondTypeName;

	private String secondTypeUrl;

	private String sequence;

	private String typeId;

	public String getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getItemType() {
		return itemType;
	}

	public String getItemTypeName() {
		return itemTypeName;
	}

	public String getSecondTypeName() {
		return secondTypeName;
	}

	public String getSecondTypeUrl() {
		return secondTypeUrl;
	}

	public String getSequence() {
		return sequence;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public void setItemTypeName(String itemTypeName) {
		this.itemTypeName = itemTypeName;
	}

	public void setSecondTypeName(String secondTypeName) {
		this.secondTypeName = secondTypeName;
	}

	public void setSecondTypeUrl(String secondTypeUrl) {
		this.secondTypeUrl = secondTypeUrl;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

}
