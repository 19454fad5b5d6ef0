/*
 * A serializable data holder for one article record, with ten public String fields and a matching
 * getter and setter for each. Counts such as comments, readers, supports and views, and the
 * creation time, are stored as text, so a caller must parse them before doing any arithmetic or
 * ordering. Because the fields are public, the getters and setters read and write the same values
 * that direct field access does.
 */
package cn.selmezo.android.modules.college.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import java.io.Serializable;

/**
 * 理财学堂-文章列表图片
 */
public class ArticleBean extends PlaceholderEntity implements Serializable {

    /**
     * A fixed id lets serialized instances keep deserializing after compatible changes to the
     * class, instead of failing on a recomputed id.
     */
    private static final long serialVersionUID = -7672355417706274762L;

    /**
     * The identifier is kept as a string, so any numeric form it has is not checked here.
     */
    public String articleid;

    public String commentcount;

    public String content;

    public String createtime;

    public String detailUrl;

    public String name;

    public String readershipcount;

    public String supportcount;

    public String url;

    public String viewcount;


    public String getArticleid() {
        return articleid;
    }

    public String getCommentcount() {
        return commentcount;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getName() {
        return name;
    }

    public String getReadershipcount() {
        return readershipcount;
    }

    public String getSupportcount() {
        return supportcount;
    }

    public String getUrl() {
        return url;
    }

    public String getViewcount() {
        return viewcount;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public void setCommentcount(String commentcount) {
        this.commentcount = commentcount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReadershipcount(String readershipcount) {
        this.readershipcount = readershipcount;
    }

    public void setSupportcount(String supportcount) {
        this.supportcount = supportcount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViewcount(String viewcount) {
        this.viewcount = viewcount;
    }

}
