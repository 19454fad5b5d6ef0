package cn.selmezo.android.modules.project.entity;

import cn.selmezo.android.common.entity.base.BaseEntity;

import java.io.Serializable;

/**
 * The company contact a chat talks to: name, head icon, contact id (idCt), channel and user ids.
 */
public class ChatMessageInfo extends BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userName;
	private String name;
	private String headIcon;
	private String idCt;
	private String channelId;
	private String uid;

	public String getUsername() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHeadIcon() {
		return headIcon;
	}

	public void setHeadIcon(String headIcon) {
		this.headIcon = headIcon;
	}

	public String getIdCt() {
		return idCt;
	}

	public void setIdCt(String idCt) {
		this.idCt = idCt;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
