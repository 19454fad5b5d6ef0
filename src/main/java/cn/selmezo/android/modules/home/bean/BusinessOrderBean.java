/*
 * Holds one 商机随享 entry: title, content, links, comment and view counts, and the secondfolderid it
 * belongs to. Each is a String with a plain getter and setter and no checks, so unset fields read
 * back as null and counts must be parsed by callers. Like BusinessNewCastFragmentBean, it is
 * Serializable with its own fixed serialVersionUID.
 */
package cn.selmezo.android.modules.home.bean;

import cn.selmezo.android.common.entity.base.BaseEntity;

import java.io.Serializable;

/**
 * 商机随享实体
 */
public class BusinessOrderBean extends BaseEntity implements Serializable {

    /**
     * Changing this value breaks reading back instances serialized with the current one.
     */
    private static final long serialVersionUID = 6560500531148509970L;
    // 评论数
    private String commentcount;
    //内容
    private String content;
    // 文章内容详情地址
    private String detailUrl;
    // 标题
    private String name;
    // 二级文件夹ID
    private String secondfolderid;
    // URL
    private String url;
    // 浏览数
    private String viewcount;

    public String getCommentcount() {
        return commentcount;
    }

    public String getContent() {
        return content;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * Returned as stored; nothing here checks that it names an existing folder.
     */
    public String getSecondfolderid() {
        return secondfolderid;
    }

    public String getUrl() {
        return url;
    }

    public String getViewcount() {
        return viewcount;
    }

    public void setCommentcount(String commentcount) {
        this.commentcount = commentcount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecondfolderid(String secondfolderid) {
        this.secondfolderid = secondfolderid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViewcount(String viewcount) {
        this.viewcount = viewcount;
    }

}
