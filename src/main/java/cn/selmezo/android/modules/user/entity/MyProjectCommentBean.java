/*
 * Carries one comment made by the user, together with the commented project's summary and the
 * author's name and picture, as string fields. The fields are public and also have getters and
 * setters, so code may read or write either way and both reach the same storage. No accessor adds
 * any logic.
 */
package cn.selmezo.android.modules.user.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import java.io.Serializable;

/**
 * 我的评论
 */
public class MyProjectCommentBean extends PlaceholderEntity implements Serializable {

	/**
	 * Serialization identifier; keep it fixed while the fields stay compatible, or earlier
	 * serialized copies will no longer deserialize.
	 */
	private static final long serialVersionUID = 2014121516210000L;
	
	/**
	 * Stored as text, so code tests it by comparing with the strings "true" and "false"; any other
	 * value, or null, matches neither.
	 */
	public String anonymity; 		//true 和 false 
	public String createDate; 		//创建时间
	public String extendTopicId; 	//专栏帖子/讨论帖子 id
	public String id;
	public String investment_amount;
	public String products;			//分类名
	public String project_category;	//进行阶段
	public String projectid; 		//项目 id
	public String projectimage; 	//图片
	public String projectname; 		//名称
	public String state; 			//状态
	/**
	 * suportnum and supportnum are two separate fields, each with its own accessors. Setting one
	 * leaves the other untouched and neither getter falls back to the other, so readers must pick
	 * the one the data actually fills.
	 */
	public String suportnum; 		//点赞数
	public String supportnum; 		//点赞数
	public String uid; 				//创建者 id
	public String uimage; 			//创建者 图片
	public String uname; 			//创建者 名称
	/**
	 * Every field starts as null and only gets a value through a setter or a direct assignment.
	 */
	public String utext; 			//评论内容
	
	public String getAnonymity() {
		return anonymity;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getExtendTopicId() {
		return extendTopicId;
	}
	public String getId() {
		return id;
	}
	public String getInvestment_amount() {
		return investment_amount;
	}
	public String getProducts() {
		return products;
	}
	public String getProject_category() {
		return project_category;
	}
	public String getProjectid() {
		return projectid;
	}
	public String getProjectimage() {
		return projectimage;
	}
	public String getProjectname() {
		return projectname;
	}
	public String getState() {
		return state;
	}
	/**
	 * Returns only the suportnum field, never the similarly named supportnum.
	 */
	public String getSuportnum() {
		return suportnum;
	}
	public String getSupportnum() {
		return supportnum;
	}
	public String getUid() {
		return uid;
	}
	public String getUimage() {
		return uimage;
	}
	public String getUname() {
		return uname;
	}
	public String getUtext() {
		return utext;
	}
	public void setAnonymity(String anonymity) {
		this.anonymity = anonymity;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setExtendTopicId(String extendTopicId) {
		this.extendTopicId = extendTopicId;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInvestment_amount(String investment_amount) {
		this.investment_amount = investment_amount;
	}
	public void setProducts(String products) {
		this.products = products;
	}
	public void setProject_category(String project_category) {
		this.project_category = project_category;
	}
	public void setProjectid(String projectid) {
		this.projectid = projectid;
	}
	public void setProjectimage(String projectimage) {
		this.projectimage = projectimage;
	}
	public void setProjectname(String projectname) {
		this.projectname = projectname;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setSuportnum(String suportnum) {
		this.suportnum = suportnum;
	}
	public void setSupportnum(String supportnum) {
		this.supportnum = supportnum;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUimage(String uimage) {
		this.uimage = uimage;
	}
	public void setUname(String uname) {
		this.uname = uname;
	}
	public void setUtext(String utext) {
		this.utext = utext;
	}
	
}
