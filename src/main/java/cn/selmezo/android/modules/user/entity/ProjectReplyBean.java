/*
 * Holds one reply on a project's activity, with the project's summary and the replying user's id,
 * name and picture, all as public string fields. The getters and setters only read and write those
 * fields, so direct field access and the accessors are interchangeable.
 */
package cn.selmezo.android.modules.user.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import java.io.Serializable;

/**
 * 项目 动态 评论
 */
public class ProjectReplyBean extends PlaceholderEntity implements Serializable {

	/**
	 * Public here, but serialization uses it just the same; keep it fixed so earlier serialized
	 * instances still read back.
	 */
	public static final long serialVersionUID = 2014101517270000L;

	public String createDate;	//评论时间
	public String extendTopicId;	//项目回复id
	/**
	 * The amount is kept as text, and nothing in the bean parses or formats it.
	 */
	public String investment_amount;	//投资额
	public String products;	//分类
	public String project_category;	//融资阶段
	public String projectid;	//项目id
	public String projectimage;	//项目图片
	public String projectname;	//项目名称
	public String uid;	//用户id
	public String uimage;	//用户图片
	public String uname;	//用户名称
	/**
	 * All fields begin as null, so display code must handle unset values. Many names match those
	 * in MyProjectCommentBean, but the two are separate types and neither converts into the other.
	 */
	public String utext;	//回复内容
	
	public String getCreateDate() {
		return createDate;
	}
	public String getExtendTopicId() {
		return extendTopicId;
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
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setExtendTopicId(String extendTopicId) {
		this.extendTopicId = extendTopicId;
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
