/*
 * Holds one project entry of a recommended-project list as plain String properties, each with a
 * getter and setter that store and return the value with no checks or conversion. Every value,
 * including flags and amounts, stays exactly as the text it was set with. The class is
 * Serializable, so an instance can be written to a stream or placed as a whole in an Intent or
 * Bundle.
 */
package cn.selmezo.android.modules.recommend.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import java.io.Serializable;

/***
 * 推荐项目列表里面项目对象
 */
public class RecommendProjectBean extends PlaceholderEntity implements
		Serializable {

	/**
	 * Fixed stream version id. Changing it, or dropping it so the runtime computes one, makes
	 * previously serialized instances fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 7387466157287281398L;
	private String city;
	private String createDate;
	private String grade;
	private String v;
	private String hasRedPacket;
	/**
	 * The amount is kept as text. A caller that needs a number must parse it and handle null or
	 * malformed values itself.
	 */
	private String investment_amount;
	public String getInvestment_amount() {
		return investment_amount;
	}

	public void setInvestment_amount(String investment_amount) {
		this.investment_amount = investment_amount;
	}

	/**
	 * Both flags are Strings with no defined values in this class, so the meaning of any value is
	 * up to the caller. An unset flag reads as null.
	 */
	private String isHot;
	private String isNew;

	public String getIsHot() {
		return isHot;
	}

	public void setIsHot(String isHot) {
		this.isHot = isHot;
	}

	public String getIsNew() {
		return isNew;
	}

	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}

	private String products;
	private String projectSmallImage;
	private String project_category;
	private String projectid;
	private String projectimage;
	private String projectname;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getHasRedPacket() {
		return hasRedPacket;
	}

	public void setHasRedPacket(String hasRedPacket) {
		this.hasRedPacket = hasRedPacket;
	}

	public String getProducts() {
		return products;
	}

	public void setProducts(String products) {
		this.products = products;
	}

	public String getProjectSmallImage() {
		return projectSmallImage;
	}

	public void setProjectSmallImage(String projectSmallImage) {
		this.projectSmallImage = projectSmallImage;
	}

	public String getProject_category() {
		return project_category;
	}

	public void setProject_category(String project_category) {
		this.project_category = project_category;
	}

	public String getProjectid() {
		return projectid;
	}

	public void setProjectid(String projectid) {
		this.projectid = projectid;
	}

	public String getProjectimage() {
		return projectimage;
	}

	public void setProjectimage(String projectimage) {
		this.projectimage = projectimage;
	}

	public String getProjectname() {
		return projectname;
	}

	public void setProjectname(String projectname) {
		this.projectname = projectname;
	}

	public String getV() {
		return v;
	}

	public void setV(String v) {
		this.v = v;
	}

}
