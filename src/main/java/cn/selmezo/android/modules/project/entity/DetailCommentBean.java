/*
 * Serializable holder of six string fields, comment text, creation date, id, project id, user
 * image and user name, each with a plain getter and setter and no logic.
 */
package cn.selmezo.android.modules.project.entity;

import java.io.Serializable;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

public class DetailCommentBean extends PlaceholderEntity implements Serializable {

    /**
     * An explicit serial version ties serialized instances to this field set; changing it stops
     * those already stored from being read.
     */
    private static final long serialVersionUID = 2014091509460000L;

    private String comment_text;

    /**
     * The date stays as text with no format enforced here, so parsing and null checks fall to
     * callers.
     */
    private String createDate;

    private String id;

    private String projectid;

    private String userimage;

    private String username;


    public String getComment_text() {
        return comment_text;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }

    public String getProjectid() {
        return projectid;
    }

    public String getUserimage() {
        return userimage;
    }

    public String getUsername() {
        return username;
    }

    public void setComment_text(String comment_text) {
        this.comment_text = comment_text;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }

    public void setUserimage(String userimage) {
        this.userimage = userimage;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
