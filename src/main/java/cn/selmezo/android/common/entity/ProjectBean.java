/*
 * Carries one project's listing data as plain text fields, each read and written through a
 * matching getter and setter with no validation, conversion or derived values. Every field,
 * including amounts, dates and yes/no flags, is held as a String, so any parsing or comparison is
 * left to the caller. The object is Serializable and adds its own fields on top of
 * PlaceholderEntity.
 */
package cn.selmezo.android.common.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import java.io.Serializable;

public class ProjectBean extends PlaceholderEntity implements Serializable {
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize, so
	 * alter it only when the field set changes incompatibly.
	 */
	private static final long serialVersionUID = 2014061116180000L;
	private String auditStatus;// 项目审核状态
	private String city;
	private String createDate;// 创建时间
	private String grade;// 星级
	/**
	 * Flag kept as text; no setter normalizes it, so null, an empty string and any other stored
	 * value pass through unchanged, and callers must agree on the literal values.
	 */
	private String hasRedPacket; // 是否有红包
	/**
	 * Amount is stored as raw text, so no rounding or number format is applied here; arithmetic
	 * needs an explicit parse by the caller, which must handle null or non-numeric text.
	 */
	private String investment_amount;// 投资金额
	private String isHot;// 是否热门
	private String isNew;// 是否新项目
	private String products;// 投资产品
	private String projectSmallImage;// 小图
	private String project_category;// 项目类型
	private String projectid;
	private String projectimage;
	private String projectname;
	private String requestTime;// 请求时间
	private String smallLogoPath;// 图片
	private String v;

	public String getAuditStatus() {
		return auditStatus;
	}

	public String getCity() {
		return city;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getGrade() {
		return grade;
	}

	public String getHasRedPacket() {
		return hasRedPacket;
	}

	public String getInvestment_amount() {
		return investment_amount;
	}

	public String getIsHot() {
		return isHot;
	}

	public String getIsNew() {
		return isNew;
	}

	public String getProducts() {
		return products;
	}

	public String getProjectSmallImage() {
		return projectSmallImage;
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

	public String getRequestTime() {
		return requestTime;
	}

	public String getSmallLogoPath() {
		return smallLogoPath;
	}

	public String getV() {
		return v;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setHasRedPacket(String hasRedPacket) {
		this.hasRedPacket = hasRedPacket;
	}

	public void setInvestment_amount(String investment_amount) {
		this.investment_amount = investment_amount;
	}

	public void setIsHot(String isHot) {
		this.isHot = isHot;
	}

	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}

	public void setProducts(String products) {
		this.products = products;
	}

	public void setProjectSmallImage(String projectSmallImage) {
		this.projectSmallImage = projectSmallImage;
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

	public void setRequestTime(String requestTime) {
		this.requestTime = requestTime;
	}

	public void setSmallLogoPath(String smallLogoPath) {
		this.smallLogoPath = smallLogoPath;
	}

	public void setV(String v) {
		this.v = v;
	}

}
