/*
 * Holds one project entry for the user's personal area as plain string fields. Each field has a
 * getter and a setter that store and return the value unchanged, with no parsing, defaults or
 * checks. Every value stays a string, including amounts and yes/no markers such as isHot or
 * isPublish, so callers parse them themselves and must expect null for anything never set.
 */
package cn.selmezo.android.modules.user.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import java.io.Serializable;

/**
 * 个人中心 我认领的项目 Bean
 */
public class MyProjectBean extends PlaceholderEntity implements Serializable {
	/**
	 * Fixed stream identifier for Java serialization. Keeping it unchanged lets earlier serialized
	 * instances still be read after compatible field changes; changing it makes them fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -5694690703875567786L;

	/**
	 * Fields are private and reachable only through the accessors below, and each one starts as
	 * null until its setter runs.
	 */
	private String auditOpinion;
	private String auditStatus;
	private String city;
	private String grade;
	private String hasRedPacket;
	private String id;
	private String idCt;
	/**
	 * The underscore names here and in project_category carry into the accessor names
	 * getInvestment_amount and getProject_category, so anything that binds by property name sees
	 * them exactly as spelled.
	 */
	private String investment_amount;
	private String isHot;
	private String isNew;
	private String isPublish;
	private String products;
	private String projectSmallImage;
	private String projectType;
	private String project_category;
	private String projectid;
	private String projectname;
	private String v;

	/**
	 * Getters return the stored reference itself; Strings are immutable, so handing it out cannot
	 * change the bean.
	 */
	public String getAuditOpinion() {
		return auditOpinion;
	}
	public String getAuditStatus() {
		return auditStatus;
	}
	public String getCity() {
		return city;
	}
	public String getGrade() {
		return grade;
	}
	public String getHasRedPacket() {
		return hasRedPacket;
	}
	public String getId() {
		return id;
	}
	public String getIdCt() {
		return idCt;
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
	public String getIsPublish() {
		return isPublish;
	}
	public String getProducts() {
		return products;
	}
	public String getProjectSmallImage() {
		return projectSmallImage;
	}
	public String getProjectType() {
		return projectType;
	}
	public String getProject_category() {
		return project_category;
	}
	public String getProjectid() {
		return projectid;
	}
	public String getProjectname() {
		return projectname;
	}
	public String getV() {
		return v;
	}
	/**
	 * Setters accept any value, null or empty included, and overwrite the previous one with no
	 * side effects.
	 */
	public void setAuditOpinion(String auditOpinion) {
		this.auditOpinion = auditOpinion;
	}
	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public void setHasRedPacket(String hasRedPacket) {
		this.hasRedPacket = hasRedPacket;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIdCt(String idCt) {
		this.idCt = idCt;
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
	public void setIsPublish(String isPublish) {
		this.isPublish = isPublish;
	}
	public void setProducts(String products) {
		this.products = products;
	}
	public void setProjectSmallImage(String projectSmallImage) {
		this.projectSmallImage = projectSmallImage;
	}
	public void setProjectType(String projectType) {
		this.projectType = projectType;
	}
	public void setProject_category(String project_category) {
		this.project_category = project_category;
	}
	public void setProjectid(String projectid) {
		this.projectid = projectid;
	}
	public void setProjectname(String projectname) {
		this.projectname = projectname;
	}
	public void setV(String v) {
		this.v = v;
	}

}
