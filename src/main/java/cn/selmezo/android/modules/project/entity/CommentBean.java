/*
 * Serializable holder of sixteen string fields: ids, a father user's uid, name and anonymity
 * value, project id, name, image and category, products, user id, image, name and text. Nothing
 * here checks or converts values, so numeric-looking fields such as suportnum and
 * iinvestment_amountd stay text, and any field never set comes back as null.
 */
package cn.selmezo.android.modules.project.entity;

import java.io.Serializable;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

public class CommentBean extends PlaceholderEntity implements Serializable {

    /**
     * An explicit serial version; changing it makes instances serialized under the old value
     * unreadable.
     */
    private static final long serialVersionUID = 2014009111170000L;

    private String extendTopicId;

    /**
     * Kept as a string; whatever values it carries are interpreted by the code that reads it.
     */
    private String fatherAnonymity;

    private String fatherUid;

    private String fatherUname;

    private String id;

    /**
     * Name kept as spelled; the getter and setter follow it, so callers use getIinvestment_amountd
     * and setIinvestment_amountd.
     */
    private String iinvestment_amountd;

    private String products;

    private String project_category;

    private String projectid;

    private String projectimage;

    private String projectname;

    /**
     * Held as text; callers that count or compare it must parse it and allow for null.
     */
    private String suportnum;

    private String uid;

    private String uimage;

    private String uname;

    /**
     * Stored exactly as given, with no trimming or escaping here.
     */
    private String utext;


    public String getExtendTopicId() {
        return extendTopicId;
    }

    public String getFatherAnonymity() {
        return fatherAnonymity;
    }

    public String getFatherUid() {
        return fatherUid;
    }

    public String getFatherUname() {
        return fatherUname;
    }

    public String getId() {
        return id;
    }

    public String getIinvestment_amountd() {
        return iinvestment_amountd;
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

    public String getSuportnum() {
        return suportnum;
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


    public void setExtendTopicId(String extendTopicId) {
        this.extendTopicId = extendTopicId;
    }

    public void setFatherAnonymity(String fatherAnonymity) {
        this.fatherAnonymity = fatherAnonymity;
    }

    public void setFatherUid(String fatherUid) {
        this.fatherUid = fatherUid;
    }

    public void setFatherUname(String fatherUname) {
        this.fatherUname = fatherUname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIinvestment_amountd(String iinvestment_amountd) {
        this.iinvestment_amountd = iinvestment_amountd;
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

    public void setSuportnum(String suportnum) {
        this.suportnum = suportnum;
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
