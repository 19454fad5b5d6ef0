/*
 * Serializable holder for three strings, an admin id, a cpinfo id and an admin name, each with a
 * plain getter and setter and no other logic.
 */
package cn.selmezo.android.modules.project.entity;

import java.io.Serializable;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

public class ChatUserDataBean extends PlaceholderEntity implements Serializable {

    /**
     * An explicit serial version keeps serialized instances readable while the field set stays the
     * same.
     */
    private static final long serialVersionUID = -1599825229520430472L;

    private String id_admin;
    private String id_cpinfo;
    private String name_admin;

    public String getId_admin() {
        return id_admin;
    }

    public String getId_cpinfo() {
        return id_cpinfo;
    }

    public String getName_admin() {
        return name_admin;
    }

    public void setId_admin(String id_admin) {
        this.id_admin = id_admin;
    }

    public void setId_cpinfo(String id_cpinfo) {
        this.id_cpinfo = id_cpinfo;
    }

    public void setName_admin(String name_admin) {
        this.name_admin = name_admin;
    }



}
