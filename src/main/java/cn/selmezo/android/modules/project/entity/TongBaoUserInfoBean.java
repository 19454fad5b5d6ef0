/*
 * Serializable holder for two identifier strings, id_admin and id_cpinfo, whose getters and
 * setters store and return them unchanged with no checks.
 */
package cn.selmezo.android.modules.project.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import java.io.Serializable;

public class TongBaoUserInfoBean extends PlaceholderEntity implements Serializable {

    /**
     * A fixed version id keeps serialized instances readable across builds while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -6405868916294845626L;

    private String id_admin;
    private String id_cpinfo;

    public String getId_admin() {
        return id_admin;
    }

    public String getId_cpinfo() {
        return id_cpinfo;
    }

    public void setId_admin(String id_admin) {
        this.id_admin = id_admin;
    }

    public void setId_cpinfo(String id_cpinfo) {
        this.id_cpinfo = id_cpinfo;
    }

}
