/*
 * Carries a project progress update with company, contact, certificate-image and audit data, as
 * string fields that default to "" instead of null. One setter does more than assign: setting
 * uploadItemimagelist also parses that JSON text with fastjson into ImageItem objects held in
 * itemImages, which getItemImage returns. The text and the parsed list are stored separately and
 * stay in step only through that setter.
 */
package cn.selmezo.android.modules.user.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;
import cn.selmezo.android.modules.forum.utils.ImageItem;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 进度跟新Bean
 */
public class UpDateInfoBean extends PlaceholderEntity implements Serializable {

	/**
	 * Serialization identifier. Java serialization also writes itemImages, so its elements must be
	 * serializable for a bean holding images to serialize.
	 */
	private static final long serialVersionUID = 262979871803115824L;
	
	/**
	 * Package-private raw list of ImageItem objects. It stays null until setUploadItemimagelist
	 * gets non-empty text or setItemImage is called, so getItemImage can return null.
	 */
	ArrayList itemImages;
	/**
	 * String fields start as "", so a caller reading an unset field gets an empty string rather
	 * than null, unless a setter has stored null.
	 */
	private String id = "";//项目动态的Id
	private String projectId = "";//项目Id
	private String userId = "";//uid
	private String projectName = "";//项目名称
	private String companyName = "";//单位名称
	private String realName = "";//联系人真实姓名
	private String legalRepresentative = "";//法人代表
	private String phone = "";//联系电话
	private String companyAddress = "";//公司地址
	private String businessLicenseImage = "";//营业执照url
	private String organizationCodeImage = "";//组织机构url
	private String taxRegistrationImage = "";//税务登记证复印件url
	private String triadImage = "";//三证合一url
	private String unonlineImage = "";//30%非线上url
	private String idCpinfo = "";//uploadDirIdCpinfo联系人信息身份证url
	private String idCardNo = "";//联系人身份证号
	/**
	 * Status values are compared as plain text, and nothing here checks that a stored value is one
	 * of those listed.
	 */
	private String auditStatus = "";//审核状态:uploadCheck待审核,uploadPass审核通过,uploadnoPass被拒
	private String projectType = "";//项目分类
	private String itemAmount = "";//融资金额
	private String productMain = "";//主要产品
	private String projectDescription = "";//项目概况、经营状况介绍
	private String joiningAdvantage = "";//加盟优势
	private String joiningCondition = "";//加盟条件及发展规划
	private String updateDate = "";//更新日期
	private String claimDate = "";//项目认领审核通过时间（对应该项目成为认领者）
	private String uploadDate = "";//动态创建时间：	
	private String auditDate = "";//动态审批通过时间：
	private String deleteStatus = "";//删除：noDelete未删除，delete已删除
	/**
	 * JSON array text of the product images; its setter fills itemImages from it.
	 */
	private String uploadItemimagelist = "";//公司产品图片
	
	public String getAuditDate() {
		return auditDate;
	}
	public String getAuditStatus() {
		return auditStatus;
	}
	public String getBusinessLicenseImage() {
		return businessLicenseImage;
	}
	public String getClaimDate() {
		return claimDate;
	}
	public String getCompanyAddress() {
		return companyAddress;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getDeleteStatus() {
		return deleteStatus;
	}
	public String getId() {
		return id;
	}
	public String getIdCardNo() {
		return idCardNo;
	}
	public String getIdCpinfo() {
		return idCpinfo;
	}
	public String getItemAmount() {
		return itemAmount;
	}
	/**
	 * Returns the list itself, typed as List, so any change a caller makes to it shows up in this
	 * bean.
	 */
	public List getItemImage() {
		return itemImages;
	}
	public String getJoiningAdvantage() {
		return joiningAdvantage;
	}
	public String getJoiningCondition() {
		return joiningCondition;
	}
	public String getLegalRepresentative() {
		return legalRepresentative;
	}
	public String getOrganizationCodeImage() {
		return organizationCodeImage;
	}
	public String getPhone() {
		return phone;
	}
	public String getProductMain() {
		return productMain;
	}
	public String getProjectDescription() {
		return projectDescription;
	}
	public String getProjectId() {
		return projectId;
	}
	public String getProjectName() {
		return projectName;
	}
	public String getProjectType() {
		return projectType;
	}
	public String getRealName() {
		return realName;
	}
	public String getTaxRegistrationImage() {
		return taxRegistrationImage;
	}
	public String getTriadImage() {
		return triadImage;
	}
	public String getUnonlineImage() {
		return unonlineImage;
	}
	public String getUpdateDate() {
		return updateDate;
	}
	public String getUploadDate() {
		return uploadDate;
	}
	public String getUploadItemimagelist() {
		return uploadItemimagelist;
	}
	public String getUserId() {
		return userId;
	}
	public void setAuditDate(String auditDate) {
		this.auditDate = auditDate;
	}
	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}
	public void setBusinessLicenseImage(String businessLicenseImage) {
		this.businessLicenseImage = businessLicenseImage;
	}
	public void setClaimDate(String claimDate) {
		this.claimDate = claimDate;
	}
	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setDeleteStatus(String deleteStatus) {
		this.deleteStatus = deleteStatus;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}
	public void setIdCpinfo(String idCpinfo) {
		this.idCpinfo = idCpinfo;
	}
	public void setItemAmount(String itemAmount) {
		this.itemAmount = itemAmount;
	}
	/**
	 * Replaces only the parsed list while uploadItemimagelist keeps its old text, so after this
	 * call the two can describe different images.
	 */
	public void setItemImage(ArrayList itemImages) {
		this.itemImages = itemImages;
	}
	public void setJoiningAdvantage(String joiningAdvantage) {
		this.joiningAdvantage = joiningAdvantage;
	}
	public void setJoiningCondition(String joiningCondition) {
		this.joiningCondition = joiningCondition;
	}
	public void setLegalRepresentative(String legalRepresentative) {
		this.legalRepresentative = legalRepresentative;
	}
	public void setOrganizationCodeImage(String organizationCodeImage) {
		this.organizationCodeImage = organizationCodeImage;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setProductMain(String productMain) {
		this.productMain = productMain;
	}
	public void setProjectDescription(String projectDescription) {
		this.projectDescription = projectDescription;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public void setProjectType(String projectType) {
		this.projectType = projectType;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public void setTaxRegistrationImage(String taxRegistrationImage) {
		this.taxRegistrationImage = taxRegistrationImage;
	}
	public void setTriadImage(String triadImage) {
		this.triadImage = triadImage;
	}
	public void setUnonlineImage(String unonlineImage) {
		this.unonlineImage = unonlineImage;
	}
	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
	public void setUploadDate(String uploadDate) {
		this.uploadDate = uploadDate;
	}
	/**
	 * The raw text is stored first, so it is kept even if the parsing below throws.
	 */
	public void setUploadItemimagelist(String uploadItemimagelist) {
		this.uploadItemimagelist = uploadItemimagelist;
		// Null or empty text leaves itemImages as it was, keeping any earlier list rather than
		// clearing it.
		if(uploadItemimagelist != null && !uploadItemimagelist.equals("")){
			// parseArray turns a JSON array of image objects into ImageItem instances; text that
			// is not a valid JSON array makes fastjson throw, and nothing here catches it. The
			// result is cast to ArrayList to fit the field's type.
			this.itemImages = (ArrayList) JSON.parseArray(uploadItemimagelist, ImageItem.class);
		}
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
}
