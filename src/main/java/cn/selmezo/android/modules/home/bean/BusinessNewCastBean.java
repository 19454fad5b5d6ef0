package cn.selmezo.android.modules.home.bean;

import cn.selmezo.android.common.entity.base.BaseEntity;

import java.io.Serializable;

/**
 * 商机头条的一个频道：标题、文章列表地址
 */
public class BusinessNewCastBean extends BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	// 频道id
	private String id;

	// 标题
	private String title;

	// 文章列表地址
	private String url;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
