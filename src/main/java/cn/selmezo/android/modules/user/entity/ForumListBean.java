/*
 * Holds one forum list entry as public string fields with getters and setters, plus a cached
 * CreatorBBSBean view of the same post. getCreatorBBSBean builds that view from the entry's fields
 * on its first call and returns the same object afterward, so later changes to this entry's fields
 * do not reach it. setCreatorBBSBean replaces the cache, and setting null makes the next get
 * rebuild it from the current fields.
 */
package cn.selmezo.android.modules.user.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import java.io.Serializable;

public class ForumListBean extends PlaceholderEntity
	implements Serializable
{
	/**
	 * A fixed value keeps serialized entries readable across builds while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	public String getBbsNoteId()
	{
		return this.bbsNoteId;
	}

	public String getBbsUserId()
	{
		return this.bbsUserId;
	}

	public String getContent()
	{
		return this.content;
	}

	public String getCreateDate()
	{
		return this.createDate;
	}
	
	/**
	 * The copy is made once. Some fields are mapped under other names: the portrait comes from
	 * uimage and the user id comes from bbsUserId. createDate, ucontent and userName are not
	 * copied.
	 */
	public CreatorBBSBean getCreatorBBSBean() {
		if (creatorBBSBean == null) {
			creatorBBSBean = new CreatorBBSBean();
			creatorBBSBean.bbsNoteId = this.bbsNoteId;
			creatorBBSBean.bbsReplyCount = this.bbsReplyCount;
			creatorBBSBean.content = this.content;
			// The view's portrait comes from uimage, not from this entry's headPortrait field.
			creatorBBSBean.headPortrait = this.uimage;
			creatorBBSBean.name = this.name;
			creatorBBSBean.projectAt = this.projectAt;
			creatorBBSBean.topicName = this.topicName;
			// The view's userId comes from bbsUserId, not from this entry's userId field.
			creatorBBSBean.userId = this.bbsUserId;
			creatorBBSBean.title = this.title;
		}
		// The cached instance itself is returned, so a caller that changes it changes what every
		// later call returns.
		return creatorBBSBean;
	}

	public String getHeadPortrait()
	{
		return this.headPortrait;
	}

	public String getName()
	{
		return this.name;
	}

	public String getProjectAt()
	{
		return this.projectAt;
	}

	public String getTitle()
	{
		return this.title;
	}

	public String getTopicName()
	{
		return this.topicName;
	}

	public String getUcontent()
	{
		return this.ucontent;
	}

	public String getUimage()
	{
		return this.uimage;
	}

	public String getUserId()
	{
		return this.userId;
	}

	public String getUserName()
	{
		return this.userName;
	}

	public void setBbsNoteId(String bbsNoteId)
	{
		this.bbsNoteId = bbsNoteId;
	}

	public void setBbsUserId(String bbsUserId)
	{
		this.bbsUserId = bbsUserId;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setCreateDate(String createDate)
	{
		this.createDate = createDate;
	}
	
	/**
	 * Passing null clears the cache, so the next getCreatorBBSBean call copies the current fields
	 * again.
	 */
	public void setCreatorBBSBean(CreatorBBSBean creatorBBSBean) {
		this.creatorBBSBean = creatorBBSBean;
	}

	public void setHeadPortrait(String headPortrait)
	{
		this.headPortrait = headPortrait;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setProjectAt(String projectAt)
	{
		this.projectAt = projectAt;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setTopicName(String topicName)
	{
		this.topicName = topicName;
	}

	public void setUcontent(String ucontent)
	{
		this.ucontent = ucontent;
	}

	public void setUimage(String uimage)
	{
		this.uimage = uimage;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String bbsNoteId;

	/**
	 * Has no getter or setter in this class; it is set directly and read only when the post view
	 * is built.
	 */
	public String bbsReplyCount;

	public String bbsUserId;

	public String content;

	public String createDate;

	/**
	 * Not transient, so Java serialization writes the cached view along with the entry.
	 */
	private CreatorBBSBean creatorBBSBean;

	public String headPortrait;

	public String name;

	public String projectAt;

	public String title;

	public String topicName;

	public String ucontent;

	public String uimage;

	public String userId;

	public String userName;
}
