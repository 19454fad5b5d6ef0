/*
 * Serializable holder for eight string values describing a user and a message channel. Each setter
 * stores its argument as given and each getter returns it unchanged, with no validation, defaults
 * or derived values, so null passes straight through.
 */
package cn.selmezo.android.modules.project.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and any change to
 * the fields stops previously serialized instances from being read back.
 */
public class BaseStringBean implements Serializable {

    private String userName;
    private String cpId;
    private String avatar;

    private String uid;

    private String idCt;

    private String platId;

    private String messageType;

    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getIdCt() {
        return idCt;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    public String getUid() {
        return uid;
    }

    public void setIdCt(String idCt) {
        this.idCt = idCt;
    }

    public String getUserName() {
        return userName;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
