/*
 * Holds one project type for HomeModelBean.itemTypeList. It has the same fields as HotSearchBean
 * minus id and plus itemTypeImage, all Strings behind plain accessors with no validation.
 */
package cn.selmezo.android.modules.home.entity;

import cn.selmezo.android.common.entity.base.BaseEntity;

/**
 * 项目类型的Bean
 */
public class ProjectBean extends BaseEntity {
    // 创建日期
    private String createDate;
    // 项目类型Id
    private String itemTypeId;
    //项目类型图片
    private String itemTypeImage;
    // 项目名字
    private String keyName;
    // 项目顺序
    private String keySort;
    // 二级项目类型ID
    private String secondTypeId;
    // 项目状态
    private String status;

    public String getCreateDate() {
        return createDate;
    }

    public String getItemTypeId() {
        return itemTypeId;
    }

    public String getItemTypeImage() {
        return itemTypeImage;
    }

    public String getKeyName() {
        return keyName;
    }

    /**
     * The order value is returned as text, so comparing two of them as strings puts "10" before
     * "2"; numeric order needs parsing.
     */
    public String getKeySort() {
        return keySort;
    }

    public String getSecondTypeId() {
        return secondTypeId;
    }

    /**
     * The status is passed through unchanged; this class gives no meaning to its values, and null
     * means it was never set.
     */
    public String getStatus() {
        return status;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setItemTypeId(String itemTypeId) {
        this.itemTypeId = itemTypeId;
    }

    public void setItemTypeImage(String itemTypeImage) {
        this.itemTypeImage = itemTypeImage;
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
