/*
 * Describes one forum post from its author's side: post id, reply count, body, date, author
 * portrait, name and id, related project, title and topic. Fields are public and also have getters
 * and setters, so ForumListBean fills a copy by direct assignment and MyMessageCommentBean fills
 * one through the setters. Nothing is checked, and every value, including the reply count and the
 * date, stays a string.
 */
package cn.selmezo.android.modules.user.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import java.io.Serializable;

// 作者论坛
public class CreatorBBSBean extends PlaceholderEntity implements Serializable {
    /**
     * A fixed value keeps serialized posts readable across builds while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 2014101414380000L;
    // bbsNoteId 文章ID
    public String bbsNoteId;
    // bbsReplyCount 回复数
    public String bbsReplyCount;
    // content 内容
    public String content;
    // createDate 创建日期
    public String createDate;
    // headPortrait 用户头像
    public String headPortrait;
    // name 姓名
    public String name;
    // projectAt 项目标题
    public String projectAt;
    // title 标题名称
    public String title;
    // topicName 帖子名称
    public String topicName;
    // userId 用户ID
    public String userId;

    /**
     * Leaves every field null; the converters in ForumListBean and MyMessageCommentBean call it
     * and then copy values in. Neither converter sets createDate, so it stays null in those
     * copies.
     */
    public CreatorBBSBean() {
    }

    public String getBbsNoteId() {
        return this.bbsNoteId;
    }

    public String getBbsReplyCount() {
        return this.bbsReplyCount;
    }

    public String getContent() {
        return this.content;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public String getHeadPortrait() {
        return this.headPortrait;
    }

    public String getName() {
        return this.name;
    }

    public String getProjectAt() {
        return this.projectAt;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTopicName() {
        return this.topicName;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setBbsNoteId(String bbsNoteId) {
        this.bbsNoteId = bbsNoteId;
    }

    /**
     * Stored as text; callers must parse it before counting or comparing numerically.
     */
    public void setBbsReplyCount(String bbsReplyCount) {
        this.bbsReplyCount = bbsReplyCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProjectAt(String projectAt) {
        this.projectAt = projectAt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
