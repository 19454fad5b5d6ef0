/*
 * Holds one hot-search keyword for HomeModelBean.hotSearch, together with its sort key, status and
 * creation date. It also holds the item type and second-level type the keyword points to. All
 * fields are Strings with plain accessors and no checks.
 */
package cn.selmezo.android.modules.home.entity;

import cn.selmezo.android.common.entity.base.BaseEntity;

/**
 * 热门搜索Bean
 */
public class HotSearchBean extends BaseEntity {

    // 生成日期
    private String createDate;
    // 主键id
    private String id;
    // 项目类型id
    private String itemTypeId;
    // 关键字
    private String keyName;
    // 关键字排序
    private String keySort;
    /**
     * This is stored independently of itemTypeId, and either may be null.
     */
    private String secondTypeId;
    // 状态
    private String status;

    public String getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }

    public String getItemTypeId() {
        return itemTypeId;
    }

    public String getKeyName() {
        return keyName;
    }

    /**
     * keySort is a String, so sorting by it without parsing compares text, which puts "10" before
     * "9".
     */
    public String getKeySort() {
        return keySort;
    }

    public String getSecondTypeId() {
        return secondTypeId;
    }

    public String getStatus() {
        return status;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemTypeId(String itemTypeId) {
        this.itemTypeId = itemTypeId;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setKeySort(String keySort) {
        this.keySort = keySort;
    }

    public void setSecondTypeId(String secondTypeId) {
        this.secondTypeId = secondTypeId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
