/*
 * Keeps one ORMLite helper for the app's local SQLite database, which holds six tables: project,
 * article and claim-project search history, project browse history, praise and collect records.
 * getInstance builds the helper on first use. Each DAO getter then asks ORMLite for the DAO of one
 * entity class and caches it in a field. Callers get the helper, then a DAO, then query through
 * it. On a schema version change, every table is dropped and rebuilt by onCreate.
 */
package cn.selmezo.android.common.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.selmezo.android.modules.college.entity.ArticleSearchHistoryBean;
import cn.selmezo.android.modules.project.entity.ProjectSearchHistoryBean;
import cn.selmezo.android.modules.project.entity.UserCollect;
import cn.selmezo.android.modules.project.entity.UserPraise;
import cn.selmezo.android.modules.user.entity.ClaimProjectSearchHistoryBean;
import cn.selmezo.android.modules.user.entity.ProjectBrowseHistoryBean;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 访问数据库的helper
 */
public class AppDatabaseHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * Created by the first getInstance call and shared by every later call.
	 */
	private static AppDatabaseHelper instance;
	Dao searchHistoryDao;
	Dao browseHistoryDao;
	Dao userPraiseDao;
	Dao userCollectDao;
	Dao articleSearchDao;
	Dao claimSearchDao;

	private AppDatabaseHelper(Context context) {
		// Database file name and schema version 1; raising the version makes onUpgrade run, which
		// erases every stored row.
		super(context, "app78.db", null, 1);
	}

	public static AppDatabaseHelper getInstance(Context ctx) {
		// Only the Context passed on the first call is kept; the argument of later calls is
		// ignored.
		if (instance == null) {
			instance = new AppDatabaseHelper(ctx);
		}
		return instance;
	}
	
	/**
	 * 获取项目搜索历史的Dao
	 */
	public Dao getProjectSearchHistoryDao() throws SQLException {
		// Null means the DAO has not been requested yet; after the first call the same DAO object
		// is returned each time.
		if (searchHistoryDao == null) {
			searchHistoryDao = getDao(ProjectSearchHistoryBean.class);
		}
		return searchHistoryDao;
	}

	public Dao getProjectBrowseHistoryDao() throws SQLException {
		if (browseHistoryDao == null) {
			browseHistoryDao = getDao(ProjectBrowseHistoryBean.class);
		}
		return browseHistoryDao;
	}
	
	/**
	 * 获取文章搜索历史的Dao
	 */
	public Dao getArticleSearchHistoryDao() throws SQLException {
		if (articleSearchDao == null) {
			articleSearchDao = getDao(ArticleSearchHistoryBean.class);
		}
		return articleSearchDao;
	}
	
	
	/**
	 * 获取认领项目搜索历史的Dao
	 */
	public Dao getClaimProjectSearchHistoryDao() throws SQLException {
		if (claimSearchDao == null) {
			claimSearchDao = getDao(ClaimProjectSearchHistoryBean.class);
		}
		return claimSearchDao;
	}	

	public Dao getUserPraiseDao() throws SQLException {
		if (userPraiseDao == null) {
			userPraiseDao = getDao(UserPraise.class);
		}
		return userPraiseDao;
	}

	public Dao getUserCollectDao() throws SQLException {
		if (userCollectDao == null) {
			userCollectDao = getDao(UserCollect.class);
		}
		return userCollectDao;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource source) {
		try {
			// createTableIfNotExists leaves existing tables untouched. If one call throws, the
			// remaining tables are not created and the error is only printed.
			TableUtils.createTableIfNotExists(connectionSource, ProjectSearchHistoryBean.class);
			TableUtils.createTableIfNotExists(connectionSource, ProjectBrowseHistoryBean.class);
			TableUtils.createTableIfNotExists(connectionSource, UserPraise.class);
			TableUtils.createTableIfNotExists(connectionSource, UserCollect.class);
			TableUtils.createTableIfNotExists(connectionSource, ArticleSearchHistoryBean.class);
			TableUtils.createTableIfNotExists(connectionSource, ClaimProjectSearchHistoryBean.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource source, int oldVersion, int newVersion) {

		try {
			// The true flag tells ORMLite to ignore errors such as a missing table, so the drop
			// continues. onCreate then rebuilds the empty tables.
			TableUtils.dropTable(connectionSource, ProjectSearchHistoryBean.class, true);
			TableUtils.dropTable(connectionSource, ProjectBrowseHistoryBean.class, true);
			TableUtils.dropTable(connectionSource, UserPraise.class, true);
			TableUtils.dropTable(connectionSource, UserCollect.class, true);
			TableUtils.dropTable(connectionSource, ArticleSearchHistoryBean.class, true);
			TableUtils.dropTable(connectionSource, ClaimProjectSearchHistoryBean.class, true);
			onCreate(database, source);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
