package cn.selmezo.android.modules.user.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import java.io.Serializable;

/**
 * 发现-应用列表中的一个应用
 */
public class AppListBean extends PlaceholderEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String appName;
    private String appHeadImage;
    private String size;
    private String content;
    private String packageName;
    private String fileName;
    private String downloadUrl;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppHeadImage() {
        return this.appHeadImage;
    }

    public void setAppHeadImage(String appHeadImage) {
        this.appHeadImage = appHeadImage;
    }

    public String getSize() {
        return this.size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
