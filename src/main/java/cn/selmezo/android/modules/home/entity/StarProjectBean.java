/*
 * Holds one featured-project entry that fastjson parses from the "starItemList" array.
 * HomeHeaderView.populateProducts builds one image card per entry from starItemImage and passes
 * the whole bean to that card's click listener. All values, including the date and the sort key,
 * stay as raw strings with no conversion or validation.
 */
package cn.selmezo.android.modules.home.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import java.io.Serializable;

public class StarProjectBean extends PlaceholderEntity implements Serializable{
    
    private static final long serialVersionUID = 2014061109570000L;
    
    private String id;
    private String itemInfoId;
    /**
     * Image address shown on the product card; it goes straight to CacheImageView.displayImage
     * without the http-prefix check that category icons get.
     */
    private String starItemImage;
    private String itemName;
    private String itemSort;
    private String status;
    private String createDate;
    
    public String getCreateDate() {
        return createDate;
    }
    public String getId() {
        return id;
    }
    public String getItemInfoId() {
        return itemInfoId;
    }
    public String getItemName() {
        return itemName;
    }
    public String getItemSort() {
        return itemSort;
    }
    public String getStarItemImage() {
        return starItemImage;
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
    public void setItemInfoId(String itemInfoId) {
        this.itemInfoId = itemInfoId;
    }
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
    public void setItemSort(String itemSort) {
        this.itemSort = itemSort;
    }
    public void setStarItemImage(String starItemImage) {
        this.starItemImage = starItemImage;
    }
    public void setStatus(String status) {
        this.status = status;
    }

    
}
