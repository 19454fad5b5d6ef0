package cn.selmezo.android.modules.home.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import java.io.Serializable;

public class ChoicenessActivityBean extends PlaceholderEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String url;
	private String title;
	private String content;
	private String activityImageUrl;
	private String createDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getActivityImageUrl() {
		return activityImageUrl;
	}

	public void setActivityImageUrl(String activityImageUrl) {
		this.activityImageUrl = activityImageUrl;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
