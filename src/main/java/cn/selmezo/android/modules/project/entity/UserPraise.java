/*
 * ORMLite entity for the table user_praise, with one row per userId, praiseId and type string,
 * keyed by a local id the database generates.
 */
package cn.selmezo.android.modules.project.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "user_praise")
public class UserPraise extends PlaceholderEntity implements Serializable {

    /**
     * Code "2". Together with COMMENT and FORUM it makes up the set of type codes this class
     * offers.
     */
    public static final String ARTICLE = "2";

    private static final long serialVersionUID = 2014111310570000L;

    /**
     * 评论
     */
    public static final String COMMENT = "1";

    /**
     * 论坛
     */
    public static final String FORUM = "3";

    /**
     * Generated on insert. allowGeneratedIdInsert keeps an id the caller has already set to a
     * non-zero value.
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, canBeNull = false)
    private long localDbId;

    @DatabaseField
    private String praiseId;

    /**
     * Plain string column. Nothing here limits it to the three codes, so any text, or null, is
     * stored as given.
     */
    @DatabaseField
    private String type;

    @DatabaseField
    private String userId;

    public long getLocalDbId() {
        return localDbId;
    }

    public String getPraiseId() {
        return praiseId;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setLocalDbId(long localDbId) {
        this.localDbId = localDbId;
    }

    public void setPraiseId(String praiseId) {
        this.praiseId = praiseId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
