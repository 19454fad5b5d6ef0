/*
 * Holds one push message for the user's area as public string fields for creation time, flag, id,
 * content and title, with getters and setters that simply read and write them.
 */
package cn.selmezo.android.modules.user.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import java.io.Serializable;

/**
 * 我的界面 推送消息 Bean
 */
public class MyPushMessBean extends PlaceholderEntity implements Serializable {

	private static final long serialVersionUID = -1338778554631746425L;

	public String createDate; //创建时间
	/**
	 * Kept as raw text; the bean gives it no meaning, so any interpretation lives in the code that
	 * reads it.
	 */
	public String flag; //标识
	public String id; 
	public String mess; //内容
	public String title; //标题
	public String getCreateDate() {
		return createDate;
	}
	public String getFlag() {
		return flag;
	}
	public String getId() {
		return id;
	}
	public String getMess() {
		return mess;
	}
	public String getTitle() {
		return title;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMess(String mess) {
		this.mess = mess;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
