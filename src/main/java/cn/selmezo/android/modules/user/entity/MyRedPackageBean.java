/*
 * Describes one red packet as private string fields, with getters and setters that pass values
 * through unchanged. It bundles the packet's amount and expiry, the related project, the owning
 * user and payment data. Amounts and dates stay strings and are never parsed or checked here.
 */
package cn.selmezo.android.modules.user.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import java.io.Serializable;

/**
 * 我的红包 Bean
 */
public class MyRedPackageBean extends PlaceholderEntity implements Serializable {

	/**
	 * Serialization identifier; changing it makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = 2566340260611043104L;
	
	/**
	 * alipayUrl and wxurl are independent fields. Neither setter touches the other, and payType is
	 * not checked against which one is filled.
	 */
	private String alipayUrl;
	private String expiryDate;
	private String id;
	private String isUpgrade;
	/**
	 * payMoney and redPacketMoney are separate text values, and nothing here relates one to the
	 * other or computes either from the other.
	 */
	private String payMoney;
	private String payType;
	private String projectid;
	private String projectname;
	private String redPacketMoney;
	private String serial;
	private String userId;
	private String userMobile;
	private String wxurl;

	public String getAlipayUrl() {
		return alipayUrl;
	}
	public String getExpiryDate() {
		return expiryDate;
	}
	public String getId() {
		return id;
	}
	public String getIsUpgrade() {
		return isUpgrade;
	}
	public String getPayMoney() {
		return payMoney;
	}
	public String getPayType() {
		return payType;
	}
	public String getProjectid() {
		return projectid;
	}
	public String getProjectname() {
		return projectname;
	}
	public String getRedPacketMoney() {
		return redPacketMoney;
	}
	public String getSerial() {
		return serial;
	}
	public String getUserId() {
		return userId;
	}
	public String getUserMobile() {
		return userMobile;
	}
	public String getWxurl() {
		return wxurl;
	}
	public void setAlipayUrl(String alipayUrl) {
		this.alipayUrl = alipayUrl;
	}
	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsUpgrade(String isUpgrade) {
		this.isUpgrade = isUpgrade;
	}
	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public void setProjectid(String projectid) {
		this.projectid = projectid;
	}
	public void setProjectname(String projectname) {
		this.projectname = projectname;
	}
	public void setRedPacketMoney(String redPacketMoney) {
		this.redPacketMoney = redPacketMoney;
	}
	public void setSerial(String serial) {
		this.serial = serial;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}
	public void setWxurl(String wxurl) {
		this.wxurl = wxurl;
	}
	
}
