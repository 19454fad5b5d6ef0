/*
 * Serializable holder of six string fields for an image record: id, owning item id, full and small
 * image URLs, status and creation date, each with a plain getter and setter.
 */
package cn.selmezo.android.modules.project.entity;

import java.io.Serializable;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

public class ItemImageBean extends PlaceholderEntity implements Serializable {

    /**
     * Even a version of 1 must stay fixed; changing it makes serialized copies incompatible.
     */
    private static final long serialVersionUID = 1L;

    private String createDate;
    private String id;
    /**
     * The two URLs are kept separately; nothing here falls back from one to the other when either
     * is null.
     */
    private String imageUrl;
    private String itemInfoId;
    private String smallImageUrl;
    /**
     * Kept as text, with no allowed set of values enforced.
     */
    private String status;

    public String getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getItemInfoId() {
        return itemInfoId;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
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

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setItemInfoId(String itemInfoId) {
        this.itemInfoId = itemInfoId;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
