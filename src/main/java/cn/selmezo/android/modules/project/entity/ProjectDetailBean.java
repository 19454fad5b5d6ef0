/*
 * Holds the detail record of one project as strings, plus two lists derived from JSON text.
 * Setting itemImageList or qudaoItemInfos stores the raw JSON and at once parses it with fastjson
 * into itemImageBeans or qudaoItemInfoBeans, so a bean filled through those two setters carries
 * both the text and the parsed objects. The list setters, by contrast, replace only the list and
 * leave the text as it was. getVpage is the only getter with logic: it turns a null vpage into an
 * empty string.
 */
package cn.selmezo.android.modules.project.entity;

import cn.selmezo.android.common.entity.ProjectBean;
import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class ProjectDetailBean extends PlaceholderEntity implements Serializable {

    /**
     * A fixed version id keeps serialized instances readable across builds as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 2014061213480000L;

    private String addressCount;
    private String backOn;
    private String city;
    private String classifyName;
    private String collecteId;
    private String collected;
    private String detailAddress;
    private String grade;
    private String hasRedPacket;
    private String idCpinfo;

    private String idCt;
    private String investment_amount;
    private String isHot;
    private String isNew;
    private String isUnclaimedItem;
    private String isUnclaimedRedPacket;
    /**
     * Raw List filled by setItemImageList with ItemImageBean elements. getItemImageBeans hands it
     * out as List<ItemImageBean> through an unchecked conversion, so element types are not checked
     * when a list is stored through setItemImageBeans.
     */
    private List itemImageBeans;
    private String itemImageList;
    private String join_advantage;

    private String join_condition;
    private String prjectid;
    private String products;
    private String project_category;
    private String projectinstro;
    private String projectlogo;
    private String projectname;
    /**
     * Raw List filled by setQudaoItemInfos, whose elements are ProjectBean instances parsed from
     * qudaoItemInfos.
     */
    private List qudaoItemInfoBeans;
    private String qudaoItemInfos;
    private String smallLogoPath;
    private String share_url;
    private String v;
    private String vpage;

    public String getAddressCount() {
        return addressCount;
    }

    public String getBackOn() {
        return backOn;
    }

    public String getCity() {
        return city;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getCollecteId() {
        return collecteId;
    }

    public String getCollected() {
        return collected;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getGrade() {
        return grade;
    }

    public String getHasRedPacket() {
        return hasRedPacket;
    }

    public String getIdCpinfo() {
        return idCpinfo;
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

    public String getIsUnclaimedItem() {
        return isUnclaimedItem;
    }

    public String getIsUnclaimedRedPacket() {
        return isUnclaimedRedPacket;
    }

    public List<ItemImageBean> getItemImageBeans() {
        return itemImageBeans;
    }

    public String getItemImageList() {
        return itemImageList;
    }

    public String getJoin_advantage() {
        return join_advantage;
    }

    public String getJoin_condition() {
        return join_condition;
    }

    public String getPrjectid() {
        return prjectid;
    }

    public String getProducts() {
        return products;
    }

    public String getProject_category() {
        return project_category;
    }

    public String getProjectinstro() {
        return projectinstro;
    }

    public String getProjectlogo() {
        return projectlogo;
    }

    public String getProjectname() {
        return projectname;
    }

    public List getQudaoItemInfoBeans() {
        return qudaoItemInfoBeans;
    }

    public String getQudaoItemInfos() {
        return qudaoItemInfos;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getSmallLogoPath() {
        return smallLogoPath;
    }

    public String getV() {
        return v;
    }

    /**
     * Lazily replaces a null vpage with an empty string and keeps it, so the field itself changes
     * on the first read. A fresh bean returns "" and from then on serializes vpage as "" rather
     * than null, until setVpage(null) is called again.
     */
    public String getVpage() {
        if (vpage == null) {
            vpage = "";
        }
        return vpage;
    }

    public void setAddressCount(String addressCount) {
        this.addressCount = addressCount;
    }

    public void setBackOn(String backOn) {
        this.backOn = backOn;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setCollecteId(String collecteId) {
        this.collecteId = collecteId;
    }

    public void setCollected(String collected) {
        this.collected = collected;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setHasRedPacket(String hasRedPacket) {
        this.hasRedPacket = hasRedPacket;
    }

    public void setIdCpinfo(String idCpinfo) {
        this.idCpinfo = idCpinfo;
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

    public void setIsUnclaimedItem(String isUnclaimedItem) {
        this.isUnclaimedItem = isUnclaimedItem;
    }

    public void setIsUnclaimedRedPacket(String isUnclaimedRedPacket) {
        this.isUnclaimedRedPacket = isUnclaimedRedPacket;
    }

    /**
     * Replaces the parsed list only. itemImageList keeps its previous text, so the two can
     * disagree afterwards.
     */
    public void setItemImageBeans(List itemImageBeans) {
        this.itemImageBeans = itemImageBeans;
    }

    public void setItemImageList(String itemImageList) {
        this.itemImageList = itemImageList;
        // Parses from the field just assigned, so the text is stored even if parsing fails. A
        // string that is not a JSON array makes fastjson throw out of this setter and leaves
        // itemImageBeans at its previous value. When a deserializer calls both this setter and
        // setItemImageBeans, whichever runs last decides the list.
        this.itemImageBeans = JSON.parseArray(this.itemImageList, ItemImageBean.class);
    }

    public void setJoin_advantage(String join_advantage) {
        this.join_advantage = join_advantage;
    }

    public void setJoin_condition(String join_condition) {
        this.join_condition = join_condition;
    }

    public void setPrjectid(String prjectid) {
        this.prjectid = prjectid;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public void setProject_category(String project_category) {
        this.project_category = project_category;
    }

    public void setProjectinstro(String projectinstro) {
        this.projectinstro = projectinstro;
    }

    public void setProjectlogo(String projectlogo) {
        this.projectlogo = projectlogo;
    }

    public void setProjectname(String projectname) {
        this.projectname = projectname;
    }

    /**
     * As with setItemImageBeans, only the list changes, and qudaoItemInfos keeps its text.
     */
    public void setQudaoItemInfoBeans(List qudaoItemInfoBeans) {
        this.qudaoItemInfoBeans = qudaoItemInfoBeans;
    }

    public void setQudaoItemInfos(String qudaoItemInfos) {
        this.qudaoItemInfos = qudaoItemInfos;
        // Parses each JSON element into a ProjectBean and stores the list through
        // setQudaoItemInfoBeans. As in setItemImageList, the raw text is assigned first, so it
        // survives a parse failure while the list keeps its old value.
        this.setQudaoItemInfoBeans(JSON.parseArray(this.qudaoItemInfos, ProjectBean.class));
    }

    public void setSmallLogoPath(String smallLogoPath) {
        this.smallLogoPath = smallLogoPath;
    }

    public void setV(String v) {
        this.v = v;
    }

    public void setVpage(String vpage) {
        this.vpage = vpage;
    }

}
