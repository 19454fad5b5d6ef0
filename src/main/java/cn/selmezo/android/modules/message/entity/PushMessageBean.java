/*
 * Serializable data holder for a push message: ids, name, text and two date strings, with plain
 * getters and setters.
 */
package cn.selmezo.android.modules.message.entity;

import cn.selmezo.android.common.entity.base.BaseEntity;

import java.io.Serializable;

/**
 * @describe 推送消息
 */
public class PushMessageBean extends BaseEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances compatible across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -520172326138667543L;

    // 推送ID
    private String pushId;

    // 标题
    private String pushName;

    // 推送的消息内容
    private String message;

    // 推送时间
    private String pushDate;

    // 消息时间
    private String messageDate;

    // 红包ID
    private String redpackId;

    public String getMessage() {
        return message;
    }

    public String getMessageDate() {
        return messageDate;
    }

    /**
     * pushDate and messageDate are kept as raw strings; nothing here parses them or compares them.
     */
    public String getPushDate() {
        return pushDate;
    }

    public String getPushId() {
        return pushId;
    }

    public String getPushName() {
        return pushName;
    }

    /**
     * redpackId is a string that may be null when the push carries no such id.
     */
    public String getRedpackId() {
        return redpackId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageDate(String messageDate) {
        this.messageDate = messageDate;
    }

    public void setPushDate(String pushDate) {
        this.pushDate = pushDate;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setPushName(String pushName) {
        this.pushName = pushName;
    }

    public void setRedpackId(String redpackId) {
        this.redpackId = redpackId;
    }

}
