/*
 * Serializable data holder for a red-packet message, with its amount, dates and upgrade marker all
 * held as strings.
 */
package cn.selmezo.android.modules.message.entity;

import cn.selmezo.android.common.entity.base.BaseEntity;

import java.io.Serializable;

/**
 * @describe 红包消息
 */
public class RedPackageMsgBean extends BaseEntity implements Serializable {

	/**
	 * A fixed serialVersionUID lets serialized instances stay readable while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = -5874071589909706141L;

	// 是否升级
	private String isUpgrade;

	// 项目名称
	private String projectName;

	// 消息日期
	private String messageDate;

	// 红包金额
	private String redPacketMoney;

	// 过期日期
	private String expiryDate;
	
	// 获取红包时间
	private String createDate;
	
	public String getCreateDate() {
		return createDate;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	/**
	 * isUpgrade is a string, not a boolean, so callers must compare its text themselves.
	 */
	public String getIsUpgrade() {
		return isUpgrade;
	}

	public String getMessageDate() {
		return messageDate;
	}

	public String getProjectName() {
		return projectName;
	}

	/**
	 * The amount is a string, and no numeric parsing or rounding happens in this bean.
	 */
	public String getRedPacketMoney() {
		return redPacketMoney;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public void setIsUpgrade(String isUpgrade) {
		this.isUpgrade = isUpgrade;
	}

	public void setMessageDate(String messageDate) {
		this.messageDate = messageDate;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setRedPacketMoney(String redPacketMoney) {
		this.redPacketMoney = redPacketMoney;
	}

}
