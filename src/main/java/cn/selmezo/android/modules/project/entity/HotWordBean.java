package cn.selmezo.android.modules.project.entity;

/**
 * A hot search word and the category id it searches in.
 */
public class HotWordBean {

    private String keyName;
    private String typeId;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
