/*
 * Describes one item of the scrolling business broadcast, pairing a hot entry and a news entry
 * under a single primary key, kid. Each entry has its own id, name and second-level folder id. All
 * seven fields are Strings with plain accessors and no checks, and HomeModelBean keeps a list of
 * these as businessBroadcast.
 */
package cn.selmezo.android.modules.home.entity;

import cn.selmezo.android.common.entity.base.BaseEntity;

/**
 * 商机资讯播报 实体传送bean
 */
public class BusinessBroadcastBean extends BaseEntity {

    // 热点Id
    private String hotId;
    // 热点名称
    private String hotName;
    // 热点二级文件夹Id
    private String hotsecondId;
    // 主键id
    private String kid;
    // 新闻id
    private String newId;
    // 新闻名称
    private String newName;
    // 新闻二级文件夹id
    private String newsecondId;

    public String getHotId() {
        return hotId;
    }

    public String getHotName() {
        return hotName;
    }

    public String getHotsecondId() {
        return hotsecondId;
    }

    /**
     * kid is separate from hotId and newId; nothing here ties the two halves together or checks
     * that either is set.
     */
    public String getKid() {
        return kid;
    }

    public String getNewId() {
        return newId;
    }

    public String getNewName() {
        return newName;
    }

    public String getNewsecondId() {
        return newsecondId;
    }

    public void setHotId(String hotId) {
        this.hotId = hotId;
    }

    public void setHotName(String hotName) {
        this.hotName = hotName;
    }

    public void setHotsecondId(String hotsecondId) {
        this.hotsecondId = hotsecondId;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    public void setNewId(String newId) {
        this.newId = newId;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public void setNewsecondId(String newsecondId) {
        this.newsecondId = newsecondId;
    }

}
