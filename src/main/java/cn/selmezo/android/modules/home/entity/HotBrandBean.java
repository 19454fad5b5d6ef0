/*
 * Holds one hot brand for HomeModelBean.homeHotBrand: id, companyBrand and itemName, all Strings
 * with plain accessors, no checks, and null until set.
 */
package cn.selmezo.android.modules.home.entity;

import cn.selmezo.android.common.entity.base.BaseEntity;

/**
 * 热门品牌实体
 */
public class HotBrandBean extends BaseEntity {

    // 品牌
    private String companyBrand;
    // 主键id
    private String id;
    // 品牌名称
    private String itemName;

    public String getCompanyBrand() {
        return companyBrand;
    }

    /**
     * id is kept as text, so lookups and comparisons by brand are string comparisons.
     */
    public String getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setCompanyBrand(String companyBrand) {
        this.companyBrand = companyBrand;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

}
