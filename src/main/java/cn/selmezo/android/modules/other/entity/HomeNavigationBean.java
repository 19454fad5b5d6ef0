package cn.selmezo.android.modules.other.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import java.io.Serializable;

public class HomeNavigationBean extends PlaceholderEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String imageUrl;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
