/*
 * Serializable data holder for an activity message, with all fields, dates and flags included,
 * kept as plain strings behind getters and setters.
 */
package cn.selmezo.android.modules.message.entity;

import cn.selmezo.android.common.entity.base.BaseEntity;

import java.io.Serializable;

/**
 * @describe ：活动消息
 */
public class ActivityMsgBean extends BaseEntity implements Serializable {

	/**
	 * A fixed serialVersionUID keeps stored serialized instances readable while the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = -867502327012547533L;
	// 推送ID
	private String pushId;
	// 标题
	private String title;
	// 推送的内容
	private String mess;
	// 配图地址
	private String imageUrl;
	// 点击之后的地址
	private String url;
	//文章活动ID
	private String projectId;
	//点击前往状态
	private String flag;
	// 推送时间
	private String pushDate;
	//活动日期
	private String activityDay;
	//活动邀请函
	private String articleUrl;
	//项目名称
	private String prijectName;
	//创建时间
	private String createDate;
	//type字段
	private String type;
	
	public String getActivityDay() {
		return activityDay;
	}
	public String getArticleUrl() {
		return articleUrl;
	}
	public String getCreateDate() {
		return createDate;
	}
	/**
	 * flag is a free string; no allowed set of values is enforced here.
	 */
	public String getFlag() {
		return flag;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getMess() {
		return mess;
	}
	/**
	 * The accessor pair keeps the field's spelling, so any mapping by property name must use
	 * prijectName.
	 */
	public String getPrijectName() {
		return prijectName;
	}
	public String getProjectId() {
		return projectId;
	}
	/**
	 * pushDate, activityDay and createDate are stored as given, with no parsing or format check in
	 * this class.
	 */
	public String getPushDate() {
		return pushDate;
	}
	public String getPushId() {
		return pushId;
	}
	public String getTitle() {
		return title;
	}
	/**
	 * type is an unchecked string, like every other field.
	 */
	public String getType() {
		return type;
	}
	public String getUrl() {
		return url;
	}
	public void setActivityDay(String activityDay) {
		this.activityDay = activityDay;
	}
	public void setArticleUrl(String articleUrl) {
		this.articleUrl = articleUrl;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setMess(String mess) {
		this.mess = mess;
	}
	public void setPrijectName(String prijectName) {
		this.prijectName = prijectName;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public void setPushDate(String pushDate) {
		this.pushDate = pushDate;
	}
	public void setPushId(String pushId) {
		this.pushId = pushId;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUrl(String url) {
		this.url = url;
	}

}
