package cn.selmezo.android.modules.user.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import java.io.Serializable;

public class ForumListBean extends PlaceholderEntity
	implements Serializable
{
	/**
	 * Keep this value fixed so that previously serialized instances still read back.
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
	 * Built on the first call and then cached, so later changes to this bean's fields do not reach
	 * the returned object. headPortrait comes from uimage and userId from bbsUserId. createDate,
	 * ucontent and userName are not copied.
	 */
	public CreatorBBSBean getCreatorBBSBean() {
		if (creatorBBSBean == null) {
			creatorBBSBean = new CreatorBBSBean();
			creatorBBSBean.bbsNoteId = this.bbsNoteId;
			creatorBBSBean.bbsReplyCount = this.bbsReplyCount;
			creatorBBSBean.content = this.content;
			creatorBBSBean.headPortrait = this.uimage;
			creatorBBSBean.name = this.name;
			creatorBBSBean.projectAt = this.projectAt;
			creatorBBSBean.topicName = this.topicName;
			creatorBBSBean.userId = this.bbsUserId;
			creatorBBSBean.title = this.title;
		}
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

	public void setBbsNoteId(String paramString)
	{
		this.bbsNoteId = paramString;
	}

	public void setBbsUserId(String paramString)
	{
		this.bbsUserId = paramString;
	}

	public void setContent(String paramString)
	{
		this.content = paramString;
	}

	public void setCreateDate(String paramString)
	{
		this.createDate = paramString;
	}
	
	/**
	 * Replaces the cached object. Setting null makes the next getCreatorBBSBean call build a fresh
	 * copy from the current fields.
	 */
	public void setCreatorBBSBean(CreatorBBSBean paramCreatorBBSBean) {
		this.creatorBBSBean = paramCreatorBBSBean;
	}

	public void setHeadPortrait(String paramString)
	{
		this.headPortrait = paramString;
	}

	public void setName(String paramString)
	{
		this.name = paramString;
	}

	public void setProjectAt(String paramString)
	{
		this.projectAt = paramString;
	}

	public void setTitle(String paramString)
	{
		this.title = paramString;
	}

	public void setTopicName(String paramString)
	{
		this.topicName = paramString;
	}

	public void setUcontent(String paramString)
	{
		this.ucontent = paramString;
	}

	public void setUimage(String paramString)
	{
		this.uimage = paramString;
	}

	public void setUserId(String paramString)
	{
		this.userId = paramString;
	}

	public void setUserName(String paramString)
	{
		this.userName = paramString;
	}

	public String bbsNoteId;

	public String bbsReplyCount;

	public String bbsUserId;

	public String content;

	public String createDate;

	/**
	 * The cache is a non-transient field, so it is serialized together with this bean.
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
