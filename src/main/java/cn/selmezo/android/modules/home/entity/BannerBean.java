package cn.selmezo.android.modules.home.entity;

import cn.selmezo.android.common.entity.base.BaseEntity;

import java.io.Serializable;

/**
 * 首页的一张图片广告
 */
public class BannerBean extends BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	// id
	private String id;

	// 标题
	private String title;

	// 图片地址
	private String imageUrl;

	// 链接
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

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
