/*
 * Serializable holder of twelve string fields: first- and second-level classification ids with
 * their names, an id, an image URL, a hot flag, an item type with its name, a second name, and
 * type and subtype ids. Every accessor plainly reads or writes its field, so any meaning given to
 * these values lives in the code that reads them.
 */
package cn.selmezo.android.modules.project.entity;

import java.io.Serializable;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

public class MoreSecondBean extends PlaceholderEntity implements Serializable {

    /**
     * An explicit serial version; changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Spelled classificatio as it stands; the matching getters and setters use the same spelling.
     */
    private String firstClassificatio;
    private String firstClassificatioName;
    private String id;
    private String imageUrl;
    /**
     * Kept as a string, so the value that means hot is decided by the caller; null comes back when
     * it was never set.
     */
    private String isHot;
    private String itemType;
    private String itemTypeName;
    private String secondClassificatio;
    private String secondClassificatioName;
    /**
     * Separate from secondClassificatioName; the bean stores both without linking them.
     */
    private String secondName;
    /**
     * Independent of typeId; nothing here checks that the subtype belongs to the type.
     */
    private String subTypeId;
    private String typeId;

    public String getFirstClassificatio() {
        return firstClassificatio;
    }

    public String getFirstClassificatioName() {
        return firstClassificatioName;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIsHot() {
        return isHot;
    }

    public String getItemType() {
        return itemType;
    }

    public String getItemTypeName() {
        return itemTypeName;
    }

    public String getSecondClassificatio() {
        return secondClassificatio;
    }

    public String getSecondClassificatioName() {
        return secondClassificatioName;
    }

    public String getSecondName() {
        return secondName;
    }

    public String getSubTypeId() {
        return subTypeId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setFirstClassificatio(String firstClassificatio) {
        this.firstClassificatio = firstClassificatio;
    }

    public void setFirstClassificatioName(String firstClassificatioName) {
        this.firstClassificatioName = firstClassificatioName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setItemTypeName(String itemTypeName) {
        this.itemTypeName = itemTypeName;
    }

    public void setSecondClassificatio(String secondClassificatio) {
        this.secondClassificatio = secondClassificatio;
    }

    public void setSecondClassificatioName(String secondClassificatioName) {
        this.secondClassificatioName = secondClassificatioName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public void setSubTypeId(String subTypeId) {
        this.subTypeId = subTypeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
