/*
 * ORMLite entity for the table user_collect. Each row links a userId to a collectId under a type
 * string and is keyed by a generated local id.
 */
package cn.selmezo.android.modules.project.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "user_collect")
public class UserCollect extends PlaceholderEntity implements Serializable {

    /**
     * 评论
     */
    public static final String COMMENT = "1";

    private static final long serialVersionUID = 2014111310580000L;

    /**
     * 项目
     */
    public static final String PROJECT = "2";

    /**
     * 邀请
     */
    public static final String INIVATION = "3";

    @DatabaseField
    private String collectId;

    /**
     * The database assigns this id on insert. allowGeneratedIdInsert lets an object that already
     * carries a non-zero id keep it.
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, canBeNull = false)
    private long localDbId;

    /**
     * String code for the kind of thing collected. The public constants give the codes "1", "2"
     * and "3", but nothing here checks that a stored value is one of them.
     */
    @DatabaseField
    private String type;

    @DatabaseField
    private String userId;

    public String getCollectId() {
        return collectId;
    }

    public long getLocalDbId() {
        return localDbId;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public void setLocalDbId(long localDbId) {
        this.localDbId = localDbId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
