/*
 * Maps one browsed-project record to the local OrmLite table project_browse_history. Each row
 * stores the project id, name, investment amount and creation time next to a generated row id.
 */
package cn.selmezo.android.modules.user.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 项目浏览历史表
 */
@DatabaseTable (tableName = "project_browse_history")
public class ProjectBrowseHistoryBean extends PlaceholderEntity implements Serializable{

	private static final long serialVersionUID = -5962283724572800157L;
	
	@DatabaseField(canBeNull = false,generatedId = true,allowGeneratedIdInsert = true)
	private long localDbId;//本地id;
	
	// No columnName is given, so OrmLite uses the field name as the column name; renaming prjectid
	// or any other field changes the stored column.
	@DatabaseField
	private String prjectid;//项目id
	@DatabaseField
	private String projectname;//项目名称
	@DatabaseField
	private String investment_amount;//投资额度
	// Boxed Long, so this column may hold null, unlike the primitive localDbId.
	@DatabaseField
	private Long createtime;//创建 时间

	public Long getCreatetime() {
		return createtime;
	}
	public String getInvestment_amount() {
		return investment_amount;
	}
	public long getLocalDbId() {
		return localDbId;
	}
	public String getPrjectid() {
		return prjectid;
	}
	public String getProjectname() {
		return projectname;
	}
	public void setCreatetime(Long createtime) {
		this.createtime = createtime;
	}
	public void setInvestment_amount(String investment_amount) {
		this.investment_amount = investment_amount;
	}
	public void setLocalDbId(long localDbId) {
		this.localDbId = localDbId;
	}
	public void setPrjectid(String prjectid) {
		this.prjectid = prjectid;
	}
	public void setProjectname(String projectname) {
		this.projectname = projectname;
	}
	
}
