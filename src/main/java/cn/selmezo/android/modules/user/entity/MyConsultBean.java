/*
 * Represents one consultation record that links a user to a project, with channel, review state, a
 * project-deletion flag, contact details and project display data. Every value is a string,
 * including coded values such as channel and state; the field comments give their meanings, but
 * nothing here checks or converts them. Fields are public and also wrapped by getters and setters,
 * so both direct access and bean-style access reach the same values.
 */
package cn.selmezo.android.modules.user.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import java.io.Serializable;

public class MyConsultBean extends PlaceholderEntity implements Serializable
{

	/**
	 * A fixed value keeps serialized records readable across builds while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	// channel:0、手机（踩一踩）1、PC端 2、 微信
	public String channel;

	// city:项目所在城市

	public String city;

	// consultsubtext:项目子描述 项目关键词：(新三板/前例/fa/a/b/c/pe)

	public String consultsubtext;

	public String consulttext;

	public String createDate;

	public String id;

	/**
	 * Kept as text, not a number, so sorting or summing needs parsing first.
	 */
	public String investment_amount;

	public String portrait;

	public String products;

	// 用于判断，项目是否被删除
	public String projectDeleteStatus;;

	public String project_category;

	public String projectid;

	public String projectimage;

	public String projectname;

	// state:审核状态：0-待审核 1-审核通过 2-拒绝 3-删除
	public String state;

	// uid:用户id

	public String uid;

	public String uname;

	// utel:手机号

	public String utel;

	/**
	 * Exposed here as a plain getVersion/setVersion pair, unlike ClaimProjectBean, which uses
	 * getV.
	 */
	public String version;

	public String getChannel()
	{
		return this.channel;
	}

	public String getCity()
	{
		return this.city;
	}

	public String getConsultsubtext()
	{
		return this.consultsubtext;
	}

	public String getConsulttext()
	{
		return this.consulttext;
	}

	public String getCreateDate()
	{
		return this.createDate;
	}

	public String getId()
	{
		return this.id;
	}

	public String getInvestment_amount()
	{
		return this.investment_amount;
	}

	public String getPortrait()
	{
		return this.portrait;
	}

	public String getProducts()
	{
		return this.products;
	}

	/**
	 * Returns the raw flag string; callers compare it as text, because no value is decoded here.
	 */
	public String getProjectDeleteStatus() {
		return this.projectDeleteStatus;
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

	public String getState()
	{
		return this.state;
	}

	public String getUid()
	{
		return this.uid;
	}

	public String getUname()
	{
		return this.uname;
	}

	public String getUtel()
	{
		return this.utel;
	}

	/**
	 * Returns the raw string as stored; no format is enforced.
	 */
	public String getVersion()
	{
		return this.version;
	}

	/**
	 * Any string is stored. Values outside the 0, 1 or 2 listed in the field comment are kept
	 * unchanged.
	 */
	public void setChannel(String channel)
	{
		this.channel = channel;
	}

	public void setCity(String city)
	{
		this.city = city;
	}

	public void setConsultsubtext(String consultsubtext)
	{
		this.consultsubtext = consultsubtext;
	}

	public void setConsulttext(String consulttext)
	{
		this.consulttext = consulttext;
	}

	public void setCreateDate(String createDate)
	{
		this.createDate = createDate;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setInvestment_amount(String investment_amount)
	{
		this.investment_amount = investment_amount;
	}

	public void setPortrait(String portrait)
	{
		this.portrait = portrait;
	}

	public void setProducts(String products)
	{
		this.products = products;
	}

	/**
	 * The value is stored as given, with no check against any expected flag values.
	 */
	public void setProjectDeleteStatus(String input) {
		this.projectDeleteStatus = input;
	}
	
	public void setProject_category(String project_category)
	{
		this.project_category = project_category;
	}

	public void setProjectid(String projectid)
	{
		this.projectid = projectid;
	}

	public void setProjectimage(String projectimage)
	{
		this.projectimage = projectimage;
	}

	public void setProjectname(String projectname)
	{
		this.projectname = projectname;
	}

	/**
	 * Values other than the 0–3 codes in the field comment are stored without complaint.
	 */
	public void setState(String state)
	{
		this.state = state;
	}

	public void setUid(String uid)
	{
		this.uid = uid;
	}

	public void setUname(String uname)
	{
		this.uname = uname;
	}

	public void setUtel(String utel)
	{
		this.utel = utel;
	}

	/**
	 * Whatever string is given replaces the previous version unchanged.
	 */
	public void setVersion(String version)
	{
		this.version = version;
	}
}
