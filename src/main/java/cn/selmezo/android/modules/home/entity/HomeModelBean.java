/*
 * Gathers everything the home screen shows in one object: banner, mid-banner and two theme lists
 * of BannerBean, one BusinessAdvBean, broadcast items, hot brands with a more-link URL, hot
 * searches and project types. Callers reach it through HomeBean.getHomeModel. Each getter returns
 * the stored reference unchanged, so a list is null if never set, and changes made to a returned
 * list show up in this object.
 */
package cn.selmezo.android.modules.home.entity;

import cn.selmezo.android.common.entity.base.BaseEntity;

import java.util.List;

/**
 * 商机商圈主界面的数据
 */
public class HomeModelBean extends BaseEntity {

    // 滚动通告信息集合
    private List<BannerBean> bannnerImg;
    // 滚动中部图片集合
    private List<BannerBean> midBannnerImg;
    // 商机放大镜实体
    private BusinessAdvBean businessAdv;
    // 商机资讯滚动播报集合
    private List<BusinessBroadcastBean> businessBroadcast;
    // 热门品牌集合
    private List<HotBrandBean> homeHotBrand;
    // 热门品牌更多
    private String hotBrandUrl;
    // 热门搜索集合
    private List<HotSearchBean> hotSearch;
    // 首页项目集合
    private List<ProjectBean> itemTypeList;
    //第一个主题集合
    private List<BannerBean> themeOneList;
    //第二个主题集合
    private List<BannerBean> themeTwoList;

    /**
     * This getter and the mid-banner and two theme getters all return List<BannerBean>; only the
     * accessor used tells those four lists apart.
     */
    public List<BannerBean> getBannnerImg() {
        return bannnerImg;
    }

    public BusinessAdvBean getBusinessAdv() {
        return businessAdv;
    }

    public List<BusinessBroadcastBean> getBusinessBroadcast() {
        return businessBroadcast;
    }

    public List<HotBrandBean> getHomeHotBrand() {
        return homeHotBrand;
    }

    public String getHotBrandUrl() {
        return hotBrandUrl;
    }

    public List<HotSearchBean> getHotSearch() {
        return hotSearch;
    }

    public List<ProjectBean> getItemTypeList() {
        return itemTypeList;
    }

    public List<BannerBean> getMidBannnerImg() {
        return midBannnerImg;
    }

    public List<BannerBean> getThemeOneList() {
        return themeOneList;
    }

    public List<BannerBean> getThemeTwoList() {
        return themeTwoList;
    }

    /**
     * Setters store the given list reference without copying, so the caller's later changes to
     * that list are seen here.
     */
    public void setBannnerImg(List<BannerBean> bannnerImg) {
        this.bannnerImg = bannnerImg;
    }

    public void setBusinessAdv(BusinessAdvBean businessAdv) {
        this.businessAdv = businessAdv;
    }

    public void setBusinessBroadcast(List<BusinessBroadcastBean> businessBroadcast) {
        this.businessBroadcast = businessBroadcast;
    }

    public void setHomeHotBrand(List<HotBrandBean> homeHotBrand) {
        this.homeHotBrand = homeHotBrand;
    }

    public void setHotBrandUrl(String hotBrandUrl) {
        this.hotBrandUrl = hotBrandUrl;
    }

    public void setHotSearch(List<HotSearchBean> hotSearch) {
        this.hotSearch = hotSearch;
    }

    /**
     * ProjectBean elements carry itemTypeImage, unlike the HotSearchBean elements in hotSearch,
     * which otherwise share most field names.
     */
    public void setItemTypeList(List<ProjectBean> itemTypeList) {
        this.itemTypeList = itemTypeList;
    }

    public void setMidBannnerImg(List<BannerBean> midBannnerImg) {
        this.midBannnerImg = midBannnerImg;
    }

    public void setThemeOneList(List<BannerBean> themeOneList) {
        this.themeOneList = themeOneList;
    }

    public void setThemeTwoList(List<BannerBean> themeTwoList) {
        this.themeTwoList = themeTwoList;
    }
}
