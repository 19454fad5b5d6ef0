/*
 * Serializable holder of twelve string fields with plain getters and setters and no checks. Values
 * such as the time, type and voice seconds are kept as text, so any conversion, and handling of
 * null for fields never set, is left to callers.
 */
package cn.selmezo.android.modules.project.entity;

import java.io.Serializable;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

public class ChatlocalBean extends PlaceholderEntity implements Serializable {

    /**
     * An explicit serial version keeps stored or passed instances compatible as long as the fields
     * stay the same.
     */
    private static final long serialVersionUID = 7047721610445839618L;

    private String channel_id;

    private String content;

    private String from;

    /**
     * Spelled heardicon as it stands; the getter and setter follow this spelling, so renaming it
     * changes the method names callers use.
     */
    private String heardicon;

    private String idCt;

    private String name;

    private String project_from;

    private String project_id;

    private String time;

    /**
     * Stored as free text; nothing here limits which values are allowed.
     */
    private String type;

    /**
     * Kept as a string; a caller that needs a number must parse it and allow for null or
     * non-numeric text.
     */
    private String voice_seconds;

    private String vpage;


    public String getChannel_id() {
        return channel_id;
    }

    public String getContent() {
        return content;
    }

    public String getFrom() {
        return from;
    }

    public String getHeardicon() {
        return heardicon;
    }

    public String getIdCt() {
        return idCt;
    }

    public String getName() {
        return name;
    }

    public String getProject_from() {
        return project_from;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getVoice_seconds() {
        return voice_seconds;
    }

    public String getVpage() {
        return vpage;
    }


    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setHeardicon(String heardicon) {
        this.heardicon = heardicon;
    }

    public void setIdCt(String idCt) {
        this.idCt = idCt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProject_from(String project_from) {
        this.project_from = project_from;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVoice_seconds(String voice_seconds) {
        this.voice_seconds = voice_seconds;
    }

    public void setVpage(String vpage) {
        this.vpage = vpage;
    }



}
