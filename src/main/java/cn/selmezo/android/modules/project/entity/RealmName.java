/*
 * Serializable pair of strings, xdata and li, with plain accessors and a readable toString.
 */
package cn.selmezo.android.modules.project.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import java.io.Serializable;

public class RealmName extends PlaceholderEntity implements Serializable {

    private static final long serialVersionUID = -7456916605270377332L;

    private String xdata;

    private String li;

    public String getXdata() {
        return xdata;
    }

    public String getli() {
        return li;
    }

    public void setXdata(String xdata) {
        this.xdata = xdata;
    }

    public void setli(String li) {
        this.li = li;
    }

    @Override
    public String toString() {
        // Produces "xdata:<xdata>,li:<li>". A null field prints as the text null, for example
        // "xdata:null,li:null" for a fresh object.
        return "xdata:" + xdata + ",li:" + li;
    }

}
