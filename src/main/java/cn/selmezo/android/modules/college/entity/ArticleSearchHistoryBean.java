/*
 * A search-history row stored locally through ORMLite. Each instance records the searched words, a
 * search time held as a long, and a database-generated id, with plain getters and setters.
 */
package cn.selmezo.android.modules.college.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class ArticleSearchHistoryBean extends PlaceholderEntity implements Serializable {
	
	private static final long serialVersionUID = -3068902370297066915L;
	/**
	 * ORMLite assigns this key on insert, and allowGeneratedIdInsert also lets a row keep an id
	 * already set.
	 */
	@DatabaseField(generatedId = true, canBeNull = false, allowGeneratedIdInsert = true)
	private long localDbId;
	
	@DatabaseField
	private long searchTime;
	
	@DatabaseField
	private String searchWords;

	public long getLocalDbId() {
		return localDbId;
	}

	public long getSearchTime() {
		return searchTime;
	}
	

	public String getSearchWords() {
		return searchWords;
	}

	public void setLocalDbId(long localDbId) {
		this.localDbId = localDbId;
	}

	public void setSearchTime(long searchTime) {
		this.searchTime = searchTime;
	}
	

	public void setSearchWords(String searchWords) {
		this.searchWords = searchWords;
	}
}
