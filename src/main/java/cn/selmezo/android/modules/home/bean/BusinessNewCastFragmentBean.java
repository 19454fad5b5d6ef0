/*
 * Holds one entry of the 商机速递 list as a mutable value object. Every field is a String with a plain
 * getter and setter, and nothing is validated or converted, so an unset field reads back as null.
 * Counts for comments, readers, likes and views, the like state and the publish time are all kept
 * as text. A caller that sorts, adds or compares them must parse them itself and decide what null
 * or non-numeric text means. The class extends BaseEntity and implements Serializable with a fixed
 * serialVersionUID.
 */
package cn.selmezo.android.modules.home.bean;

import cn.selmezo.android.common.entity.base.BaseEntity;

import java.io.Serializable;

/**
 * 商机速递实体
 */
public class BusinessNewCastFragmentBean extends BaseEntity implements Serializable {

    /**
     * The version number is fixed, so compatible field changes do not alter the stream version by
     * themselves. Changing this number makes instances serialized under the current value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 7841476049283674350L;
    // 文章ID
    private String articleid;
    // 评论数
    private String commentcount;
    //内容
    private String content;
    // 发布时间
    private String createtime;
    // 文章内容详情地址
    private String detailUrl;
    // 点赞状态
    private String isPraise;
    // 标题
    private String name;
    // 阅读数
    private String readershipcount;
    // 点赞数
    private String supportcount;
    // url
    private String url;
    // 浏览数
    private String viewcount;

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

    /**
     * isPraise is a String, not a boolean, and is returned exactly as set, or null; no text is
     * interpreted here.
     */
    public String getIsPraise() {
        return isPraise;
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

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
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
