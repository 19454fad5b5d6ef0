package cn.selmezo.android.modules.home.bean;

import cn.selmezo.android.common.entity.base.BaseEntity;

import java.io.Serializable;

/**
 * 商机头条文章的一条评论
 */
public class BusinessCommentBean extends BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	// 评论id
	private String commentId;

	// 评论人
	private String userName;

	// 头像
	private String portrait;

	// 内容
	private String content;

	// 时间
	private String createtime;

	// 赞数
	private String supportcount;

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getSupportcount() {
		return supportcount;
	}

	public void setSupportcount(String supportcount) {
		this.supportcount = supportcount;
	}
}
