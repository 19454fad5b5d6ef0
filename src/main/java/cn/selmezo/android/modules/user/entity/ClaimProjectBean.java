package cn.selmezo.android.modules.user.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import java.io.Serializable;

/**
 * Every value, including investment_amount, isHot and isNew, is kept as the text received. Nothing
 * is parsed or checked here.
 */
public class ClaimProjectBean extends PlaceholderEntity implements Serializable {
    /**
     * Keep this value fixed. Changing it stops previously serialized instances from being read
     * back.
     */
    private static final long serialVersionUID = -3593041711478092520L;
    private String city;
    private String grade;
    private String hasRedPacket;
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

    /**
     * Underscored names keep their underscores in the accessors. Renaming the field or the
     * accessor changes the property name seen by accessor-based mappers.
     */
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
     * The field is named version, but its accessor pair is getV/setV. Accessor-based mapping
     * therefore exposes this property as v, not version.
     */
    public String getV() {
        return this.version;
    }

    private String version;

    public void setCity(String paramString) {
        this.city = paramString;
    }

    public void setGrade(String paramString) {
        this.grade = paramString;
    }

    public void setHasRedPacket(String paramString) {
        this.hasRedPacket = paramString;
    }

    public void setInvestment_amount(String paramString) {
        this.investment_amount = paramString;
    }

    public void setIsHot(String paramString) {
        this.isHot = paramString;
    }

    public void setIsNew(String paramString) {
        this.isNew = paramString;
    }

    public void setProducts(String paramString) {
        this.products = paramString;
    }

    public void setProjectSmallImage(String paramString) {
        this.projectSmallImage = paramString;
    }

    public void setProject_category(String paramString) {
        this.project_category = paramString;
    }

    public void setProjectid(String paramString) {
        this.projectid = paramString;
    }

    public void setProjectname(String paramString) {
        this.projectname = paramString;
    }

    public void setV(String paramString) {
        this.version = paramString;
    }
}
