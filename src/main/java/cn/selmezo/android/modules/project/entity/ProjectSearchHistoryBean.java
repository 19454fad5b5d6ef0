/*
 * ORMLite entity for one saved search: the words searched and a time value, with each row keyed by
 * an id the database generates.
 */
package cn.selmezo.android.modules.project.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "project_search_history")
public class ProjectSearchHistoryBean extends PlaceholderEntity implements Serializable {

    private static final long serialVersionUID = 1l;

    /**
     * The database generates this id on insert. allowGeneratedIdInsert lets a caller that has set
     * a non-zero id insert the row with that id instead.
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, canBeNull = false)
    private long localDbId;

    /**
     * Stored as a plain long. This class sets no unit or default, so an unset value is 0.
     */
    @DatabaseField
    private long searchTime;

    @DatabaseField
    private String searchWords;

    public long getLocalDbId() {
        return localDbId;
    }

    public long getSearchTime() {
        return searchTime;
    }

    public String getSearchWords() {
        return searchWords;
    }

    public void setLocalDbId(long localDbId) {
        this.localDbId = localDbId;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }

    public void setSearchWords(String searchWords) {
        this.searchWords = searchWords;
    }

}
