/*
 * Describes one promoted project in a list: names, city, images, categories, investment amount,
 * tags and counters, with a plain getter and setter for every field. Flags and counts such as
 * grade, isHot, isNew, isPublish, is_authenticate, hasRedPacket, join_count and view_count are
 * ints, so an unset one reads as 0 rather than null. The String and List fields read as null until
 * set. getVpage is the only accessor that changes state: it turns a null vpage into an empty
 * string and stores it.
 */
package cn.selmezo.android.modules.home.entity;

import cn.selmezo.android.common.entity.base.BaseEntity;

import java.util.List;

public class HotPushBean extends BaseEntity {

    private String aliasname;
    private String city;            //投资城市
    /**
     * Any int is accepted and kept; there is no range check.
     */
    private int grade;              //项目等级
    /**
     * This is a state code held as an int, not a boolean; this class gives no meaning to
     * particular values.
     */
    private int hasRedPacket;       // 当前项目存在的红包状态
    /**
     * id, projectid and idCpinfo are three separate strings, and nothing here keeps them
     * consistent with one another.
     */
    private String id;
    private String idCpinfo;        //项目商家idCpinfo
    /**
     * Unlike id, idCt is an int and reads as 0 when never set.
     */
    private int idCt;
    /**
     * The amount is kept as text, so formatting and units come from whatever set it, and any
     * arithmetic needs parsing first.
     */
    private String investment_amount;  //投资金额
    /**
     * isHot, isNew and isPublish are ints rather than booleans, and they are never checked to be 0
     * or 1.
     */
    private int isHot;              //是否热门
    private int isNew;              //是否最新
    private int isPublish;          //是否发布
    private int is_authenticate;    // 认证状态
    private int join_count;
    private List<String> lable_list;    //项目标签
    private String products;            //项目主要业务
    /**
     * This is one of three separate image fields, along with projectimage and smallLogoPath; each
     * is set and read on its own.
     */
    private String projectSmallImage;
    /**
     * The category and sub-category are independent strings, with no check that the sub-category
     * belongs to the category.
     */
    private String project_category;
    private String project_sub_category;
    private String projectid;
    private String projectimage;    //项目图片

    private String projectname;
    /**
     * The time is stored as a String; any parsing or comparison is left to callers.
     */
    private String requestTime;
    private String smallLogoPath;       //列表项目小logo
    private int v;
    private int view_count;         //浏览数
    /**
     * This is the only field whose getter never returns null.
     */
    private String vpage;

    public String getAliasname() {
        return aliasname;
    }

    public String getCity() {
        return city;
    }

    public int getGrade() {
        return grade;
    }

    public int getHasRedPacket() {
        return hasRedPacket;
    }

    public String getId() {
        return id;
    }

    public String getIdCpinfo() {
        return idCpinfo;
    }

    public int getIdCt() {
        return idCt;
    }

    public String getInvestment_amount() {
        return investment_amount;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getIsNew() {
        return isNew;
    }

    public int getIsPublish() {
        return isPublish;
    }

    public int getIs_authenticate() {
        return is_authenticate;
    }

    public int getJoin_count() {
        return join_count;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean; it is null until
     * set.
     */
    public List<String> getLable_list() {
        return lable_list;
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

    public String getProject_sub_category() {
        return project_sub_category;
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

    public int getV() {
        return v;
    }

    public int getView_count() {
        return view_count;
    }

    public String getVpage() {
        // A null vpage is replaced with an empty string and written back, so later reads skip this
        // branch.
        if (vpage == null) {
            vpage = "";
        }
        return vpage;
    }

    public void setAliasname(String aliasname) {
        this.aliasname = aliasname;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setHasRedPacket(int hasRedPacket) {
        this.hasRedPacket = hasRedPacket;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdCpinfo(String idCpinfo) {
        this.idCpinfo = idCpinfo;
    }

    public void setIdCt(int idCt) {
        this.idCt = idCt;
    }

    public void setInvestment_amount(String investment_amount) {
        this.investment_amount = investment_amount;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setIsPublish(int isPublish) {
        this.isPublish = isPublish;
    }

    public void setIs_authenticate(int is_authenticate) {
        this.is_authenticate = is_authenticate;
    }

    public void setJoin_count(int join_count) {
        this.join_count = join_count;
    }

    public void setLable_list(List<String> lable_list) {
        this.lable_list = lable_list;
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

    public void setProject_sub_category(String project_sub_category) {
        this.project_sub_category = project_sub_category;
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

    public void setV(int v) {
        this.v = v;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    /**
     * This setter has no null check: after setVpage(null), the next getVpage stores and returns an
     * empty string again.
     */
    public void setVpage(String vpage) {
        this.vpage = vpage;
    }

}
