/*
 * Carries the two link strings of the 商机放大镜 block, brands and investors, through plain accessors.
 * HomeModelBean holds one instance as businessAdv, and either link is null if it was never set.
 */
package cn.selmezo.android.modules.home.entity;

import cn.selmezo.android.common.entity.base.BaseEntity;

/**
 * 商机放大镜
 */
public class BusinessAdvBean extends BaseEntity {

    // 品牌连接
    private String brands;
    // 投资连接
    private String investors;

    public String getBrands() {
        return brands;
    }

    public String getInvestors() {
        return investors;
    }

    public void setBrands(String brands) {
        this.brands = brands;
    }

    public void setInvestors(String investors) {
        this.investors = investors;
    }


}
