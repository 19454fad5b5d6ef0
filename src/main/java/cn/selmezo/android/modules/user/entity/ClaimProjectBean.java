/*
 * Carries one claimable project as plain string properties: city, grade, red-packet, hot and new
 * flags, amount, products, image, category, id, name and a version string. Every value is a
 * String, including the flags and the amount, so callers compare or parse them themselves. The
 * version field is reached through getV and setV, so any tool that maps properties by accessor
 * name sees it as "v", not "version".
 */
package cn.selmezo.android.modules.user.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import java.io.Serializable;

public class ClaimProjectBean extends PlaceholderEntity implements Serializable {
    /**
     * A fixed value lets serialized instances from other builds still be read while the fields
     * stay compatible.
     */
    private static final long serialVersionUID = -3593041711478092520L;
    private String city;
    private String grade;
    /**
     * Kept as text; nothing here checks which values mean yes or no.
     */
    private String hasRedPacket;
    /**
     * Kept as text, so any arithmetic on it needs parsing first.
     */
    private String investment_amount;
    private String isHot;
    private String isNew;
    private String products;
    private String projectSmallImage;
    private String project_category;
    private String projectid;
    private String projectname;

    public String getCity() {
        return this.city;
    }

    public String getGrade() {
        return this.grade;
    }

    public String getHasRedPacket() {
        return this.hasRedPacket;
    }

    public String getInvestment_amount() {
        return this.investment_amount;
    }

    public String getIsHot() {
        return this.isHot;
    }

    public String getIsNew() {
        return this.isNew;
    }

    public String getProducts() {
        return this.products;
    }

    public String getProjectSmallImage() {
        return this.projectSmallImage;
    }

    public String getProject_category() {
        return this.project_category;
    }

    public String getProjectid() {
        return this.projectid;
    }

    public String getProjectname() {
        return this.projectname;
    }

    /**
     * The accessor pair getV/setV is the only way to reach version, and its property name is "v".
     */
    public String getV() {
        return this.version;
    }

    /**
     * Declared after the getters, but field order has no effect on access or Java serialization.
     */
    private String version;

    public void setCity(String city) {
        this.city = city;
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

    public void setProjectname(String projectname) {
        this.projectname = projectname;
    }

    /**
     * setV is the only code here that writes version.
     */
    public void setV(String version) {
        this.version = version;
    }
}
