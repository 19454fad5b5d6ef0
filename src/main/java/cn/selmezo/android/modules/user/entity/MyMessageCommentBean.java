/*
 * Holds one comment or reply message shown to the user: who commented, who and which post were
 * replied to, the related project, and metadata such as IP, phone, email and times. The field
 * comments pair most fields with their source key; the fields after products have no such note
 * here. getCreatorBBSBean builds a new CreatorBBSBean on every call from a subset of fields and
 * fills the post's id and title from the project fields, so edits to the returned object never
 * flow back into this message. All values are strings, and nothing is checked.
 */
package cn.selmezo.android.modules.user.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import java.io.Serializable;

public class MyMessageCommentBean extends PlaceholderEntity implements Serializable
{

	/**
	 * A fixed value keeps serialized messages readable across builds while the fields stay
	 * compatible.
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

	/**
	 * Copied unchanged into the post view's projectAt by getCreatorBBSBean.
	 */
	public String projectAt;

	public String project_category;

	/**
	 * Also becomes the post view's bbsNoteId in getCreatorBBSBean, in place of this message's own
	 * bbsNoteId field.
	 */
	public String projectid;

	public String projectimage;

	/**
	 * Also becomes the post view's title in getCreatorBBSBean; this message's title field is not
	 * used there.
	 */
	public String projectname;

	public String puid;

	public String putext;

	public String status;

	/**
	 * Only reachable through getTitle/setTitle; getCreatorBBSBean fills the post title from
	 * projectname instead.
	 */
	public String title;

	/**
	 * Copied unchanged into the post view's topicName.
	 */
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
	 * Unlike ForumListBean, this builds a fresh object on every call, so two calls give two
	 * unrelated instances. For example, projectid "42" and projectname "Alpha" produce a view with
	 * bbsNoteId "42" and title "Alpha". createDate and userId are never set on the view, so they
	 * stay null.
	 */
	public CreatorBBSBean getCreatorBBSBean()
	{
		CreatorBBSBean bean = new CreatorBBSBean();
		// The view's note id is taken from projectid; this message's bbsNoteId field is not read
		// here.
		bean.setBbsNoteId(this.projectid);
		// The count is copied as text; the view does no arithmetic on it.
		bean.setBbsReplyCount(this.bbsReplyCount);
		bean.setContent(this.content);
		// The view's portrait comes from bbsHeadPortrait, which the field comment gives as the
		// commenter's image.
		bean.setHeadPortrait(this.bbsHeadPortrait);
		// The view's name is filled from bbsname.
		bean.setName(this.bbsname);
		bean.setProjectAt(this.projectAt);
		// The view's title comes from projectname, not from this message's title field.
		bean.setTitle(this.projectname);
		bean.setTopicName(this.topicName);
		return bean;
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

	public void setBbsHeadPortrait(String bbsHeadPortrait)
	{
		this.bbsHeadPortrait = bbsHeadPortrait;
	}

	/**
	 * The stored value is not read by getCreatorBBSBean, which takes the note id from projectid
	 * instead.
	 */
	public void setBbsNoteId(String bbsNoteId)
	{
		this.bbsNoteId = bbsNoteId;
	}

	public void setBbsReplyCount(String bbsReplyCount)
	{
		this.bbsReplyCount = bbsReplyCount;
	}

	public void setBbsname(String bbsname)
	{
		this.bbsname = bbsname;
	}

	/**
	 * The stored text is copied into every later post view built by getCreatorBBSBean.
	 */
	public void setContent(String content)
	{
		this.content = content;
	}

	public void setCreateDate(String createDate)
	{
		this.createDate = createDate;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public void setExtendReplaynoteId(String extendReplaynoteId)
	{
		this.extendReplaynoteId = extendReplaynoteId;
	}

	public void setExtendTopicId(String extendTopicId)
	{
		this.extendTopicId = extendTopicId;
	}

	public void setFatherId(String fatherId)
	{
		this.fatherId = fatherId;
	}

	public void setFatherImage(String fatherImage)
	{
		this.fatherImage = fatherImage;
	}

	public void setFatherName(String fatherName)
	{
		this.fatherName = fatherName;
	}

	public void setFatherTopicId(String fatherTopicId)
	{
		this.fatherTopicId = fatherTopicId;
	}

	public void setFatherUserId(String fatherUserId)
	{
		this.fatherUserId = fatherUserId;
	}

	public void setHuid(String huid)
	{
		this.huid = huid;
	}

	public void setHuimage(String huimage)
	{
		this.huimage = huimage;
	}

	public void setHuname(String huname)
	{
		this.huname = huname;
	}

	public void setHutext(String hutext)
	{
		this.hutext = hutext;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setInvestment_amount(String investment_amount)
	{
		this.investment_amount = investment_amount;
	}

	public void setIp(String ip)
	{
		this.ip = ip;
	}

	public void setMdate(String mdate)
	{
		this.mdate = mdate;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public void setProducts(String products)
	{
		this.products = products;
	}

	public void setProjectAt(String projectAt)
	{
		this.projectAt = projectAt;
	}

	public void setProject_category(String project_category)
	{
		this.project_category = project_category;
	}

	/**
	 * Changing this also changes the note id of every post view built afterward, because
	 * getCreatorBBSBean reads projectid for it.
	 */
	public void setProjectid(String projectid)
	{
		this.projectid = projectid;
	}

	public void setProjectimage(String projectimage)
	{
		this.projectimage = projectimage;
	}

	/**
	 * Changing this also changes the title of every post view built afterward.
	 */
	public void setProjectname(String projectname)
	{
		this.projectname = projectname;
	}

	public void setPuid(String puid)
	{
		this.puid = puid;
	}

	public void setPutext(String putext)
	{
		this.putext = putext;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	/**
	 * Has no effect on getCreatorBBSBean's output.
	 */
	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setTopicName(String topicName)
	{
		this.topicName = topicName;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setUimage(String uimage)
	{
		this.uimage = uimage;
	}

	public void setUname(String uname)
	{
		this.uname = uname;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}
}
