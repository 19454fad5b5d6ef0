/*
 * Top-level wrapper for the home screen: data holds the HomeModelBean and sort holds a list of
 * strings, both null until set.
 */
package cn.selmezo.android.modules.home.entity;

import cn.selmezo.android.common.entity.base.BaseEntity;

import java.util.List;

/**
 * 最上层bean，主界面数据放在data里，另带sort字段
 */
public class HomeBean extends BaseEntity {

    private HomeModelBean data;
    private List<String> sort;

    /**
     * The accessors are named HomeModel although the field is data, so bean-property access and
     * field access see different names.
     */
    public HomeModelBean getHomeModel() {
        return data;
    }

    public List<String> getSort() {
        return sort;
    }

    public void setHomeModel(HomeModelBean data) {
        this.data = data;
    }

    public void setSort(List<String> sort) {
        this.sort = sort;
    }

}
