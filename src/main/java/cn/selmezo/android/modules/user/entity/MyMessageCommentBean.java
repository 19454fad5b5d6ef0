package cn.selmezo.android.modules.user.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import java.io.Serializable;

/**
 * The key names in the field comments, such as Bbs_NoteID or HUid, differ from the Java names in
 * case and underscores. This class does no mapping between them.
 */
public class MyMessageCommentBean extends PlaceholderEntity implements Serializable
{

	/**
	 * Keep this value fixed so that previously serialized instances still read back.
	 */
	private static final long serialVersionUID = 2014105414380000L;

	// ”BBS_Head_Portrait”:”****”,(评论人头像)

	public String bbsHeadPortrait;

	// “Bbs_NoteID”:”****”, （回复贴子id）

	public String bbsNoteId;

	// “Bbs_ReplayCount”:”****”,(回复数)

	public String bbsReplyCount;

	// “Bbsname”:”****”,” （贴子名称）

	public String bbsname;

	// “Content”:”****”, （评论的内容）content

	public String content;

	// “Create_Date”:”****”, （回复时间）createDate

	public String createDate;

	// “Email”:”****”,（人邮箱）

	public String email;

	// “Extend_ReplaynoteID”:” ****”, Extend_ReplaynoteID

	public String extendReplaynoteId;

	// “Extend_TopicID”:” ****, （文章帖子评论ID）Extend_TopicID

	public String extendTopicId;

	// “FatherID”:” ****”, （被回复人ID）FatherID

	public String fatherId;

	// “FatherImage”: ****”,（被回复人头像）FatherImage

	public String fatherImage;

	// “FatherName”: ****”, （被回复人名）

	public String fatherName;

	// “FatherTopicID”: ****”, （被回复贴子id）

	public String fatherTopicId;

	// “FatherUserID”: ****”, （被回复贴子用户id）

	public String fatherUserId;

	// “HUid”: ****”, （被回复人ID）

	public String huid;

	// “HUimage”: ****”, （被回复人头像）

	public String huimage;

	// “HUname”: ****”, （被回复人名）

	public String huname;

	// “HUtext”: ****”, （被回复内容）

	public String hutext;

	// “ID”: ****”, （评论ID）id

	public String id;

	// “Investment_amount”: ****”,

	public String investment_amount;

	// “IP”: ****”,（IP）

	public String ip;

	// “Mdate”: ****”,（修改时间）

	public String mdate;

	// “Phone”: ****”, （手机号）

	public String phone;

	// “Products”: ****”,

	public String products;

	public String projectAt;

	public String project_category;

	public String projectid;

	public String projectimage;

	public String projectname;

	public String puid;

	public String putext;

	public String status;

	public String title;

	public String topicName;

	public String type;

	public String uimage;

	public String uname;

	public String url;

	public String getBbsHeadPortrait()
	{
		return this.bbsHeadPortrait;
	}

	public String getBbsNoteId()
	{
		return this.bbsNoteId;
	}

	public String getBbsReplyCount()
	{
		return this.bbsReplyCount;
	}

	public String getBbsname()
	{
		return this.bbsname;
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
	 * Builds a new object on every call, unlike the cached one in ForumListBean. Edits to a
	 * returned object are not kept, and the next call starts again from this bean's fields.
	 */
	public CreatorBBSBean getCreatorBBSBean()
	{
		CreatorBBSBean localCreatorBBSBean = new CreatorBBSBean();
		// bbsNoteId is taken from projectid, not from this bean's own bbsNoteId.
		localCreatorBBSBean.setBbsNoteId(this.projectid);
		localCreatorBBSBean.setBbsReplyCount(this.bbsReplyCount);
		localCreatorBBSBean.setContent(this.content);
		// Portrait and name come from bbsHeadPortrait and bbsname, and the title comes from
		// projectname rather than title.
		localCreatorBBSBean.setHeadPortrait(this.bbsHeadPortrait);
		localCreatorBBSBean.setName(this.bbsname);
		localCreatorBBSBean.setProjectAt(this.projectAt);
		localCreatorBBSBean.setTitle(this.projectname);
		localCreatorBBSBean.setTopicName(this.topicName);
		// userId and createDate of the returned object are never set and stay null.
		return localCreatorBBSBean;
	}

	public String getEmail()
	{
		return this.email;
	}

	public String getExtendReplaynoteId()
	{
		return this.extendReplaynoteId;
	}

	public String getExtendTopicId()
	{
		return this.extendTopicId;
	}

	public String getFatherId()
	{
		return this.fatherId;
	}

	public String getFatherImage()
	{
		return this.fatherImage;
	}

	public String getFatherName()
	{
		return this.fatherName;
	}

	public String getFatherTopicId()
	{
		return this.fatherTopicId;
	}

	public String getFatherUserId()
	{
		return this.fatherUserId;
	}

	public String getHuid()
	{
		return this.huid;
	}

	public String getHuimage()
	{
		return this.huimage;
	}

	public String getHuname()
	{
		return this.huname;
	}

	public String getHutext()
	{
		return this.hutext;
	}

	public String getId()
	{
		return this.id;
	}

	public String getInvestment_amount()
	{
		return this.investment_amount;
	}

	public String getIp()
	{
		return this.ip;
	}

	public String getMdate()
	{
		return this.mdate;
	}

	public String getPhone()
	{
		return this.phone;
	}

	public String getProducts()
	{
		return this.products;
	}

	public String getProjectAt()
	{
		return this.projectAt;
	}

	public String getProject_category()
	{
		return this.project_category;
	}

	public String getProjectid()
	{
		return this.projectid;
	}

	public String getProjectimage()
	{
		return this.projectimage;
	}

	public String getProjectname()
	{
		return this.projectname;
	}

	public String getPuid()
	{
		return this.puid;
	}

	public String getPutext()
	{
		return this.putext;
	}

	public String getStatus()
	{
		return this.status;
	}

	public String getTitle()
	{
		return this.title;
	}

	public String getTopicName()
	{
		return this.topicName;
	}

	public String getType()
	{
		return this.type;
	}

	public String getUimage()
	{
		return this.uimage;
	}

	public String getUname()
	{
		return this.uname;
	}

	public String getUrl()
	{
		return this.url;
	}

	public void setBbsHeadPortrait(String paramString)
	{
		this.bbsHeadPortrait = paramString;
	}

	public void setBbsNoteId(String paramString)
	{
		this.bbsNoteId = paramString;
	}

	public void setBbsReplyCount(String paramString)
	{
		this.bbsReplyCount = paramString;
	}

	public void setBbsname(String paramString)
	{
		this.bbsname = paramString;
	}

	public void setContent(String paramString)
	{
		this.content = paramString;
	}

	public void setCreateDate(String paramString)
	{
		this.createDate = paramString;
	}

	public void setEmail(String paramString)
	{
		this.email = paramString;
	}

	public void setExtendReplaynoteId(String paramString)
	{
		this.extendReplaynoteId = paramString;
	}

	public void setExtendTopicId(String paramString)
	{
		this.extendTopicId = paramString;
	}

	public void setFatherId(String paramString)
	{
		this.fatherId = paramString;
	}

	public void setFatherImage(String paramString)
	{
		this.fatherImage = paramString;
	}

	public void setFatherName(String paramString)
	{
		this.fatherName = paramString;
	}

	public void setFatherTopicId(String paramString)
	{
		this.fatherTopicId = paramString;
	}

	public void setFatherUserId(String paramString)
	{
		this.fatherUserId = paramString;
	}

	public void setHuid(String paramString)
	{
		this.huid = paramString;
	}

	public void setHuimage(String paramString)
	{
		this.huimage = paramString;
	}

	public void setHuname(String paramString)
	{
		this.huname = paramString;
	}

	public void setHutext(String paramString)
	{
		this.hutext = paramString;
	}

	public void setId(String paramString)
	{
		this.id = paramString;
	}

	public void setInvestment_amount(String paramString)
	{
		this.investment_amount = paramString;
	}

	public void setIp(String paramString)
	{
		this.ip = paramString;
	}

	public void setMdate(String paramString)
	{
		this.mdate = paramString;
	}

	public void setPhone(String paramString)
	{
		this.phone = paramString;
	}

	public void setProducts(String paramString)
	{
		this.products = paramString;
	}

	public void setProjectAt(String paramString)
	{
		this.projectAt = paramString;
	}

	public void setProject_category(String paramString)
	{
		this.project_category = paramString;
	}

	public void setProjectid(String paramString)
	{
		this.projectid = paramString;
	}

	public void setProjectimage(String paramString)
	{
		this.projectimage = paramString;
	}

	public void setProjectname(String paramString)
	{
		this.projectname = paramString;
	}

	public void setPuid(String paramString)
	{
		this.puid = paramString;
	}

	public void setPutext(String paramString)
	{
		this.putext = paramString;
	}

	public void setStatus(String paramString)
	{
		this.status = paramString;
	}

	public void setTitle(String paramString)
	{
		this.title = paramString;
	}

	public void setTopicName(String paramString)
	{
		this.topicName = paramString;
	}

	public void setType(String paramString)
	{
		this.type = paramString;
	}

	public void setUimage(String paramString)
	{
		this.uimage = paramString;
	}

	public void setUname(String paramString)
	{
		this.uname = paramString;
	}

	public void setUrl(String paramString)
	{
		this.url = paramString;
	}
}
