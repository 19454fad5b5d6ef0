/*
 * Deletes every saved article search history row on click, then has the search activity reload its
 * history list.
 */
package cn.selmezo.android.modules.college.activities;

import android.view.View;

import cn.selmezo.android.common.database.AppDatabaseHelper;

import java.sql.SQLException;

class ClearHistoryClickListener implements View.OnClickListener {
	final ArticleSearchActivity activity;

	ClearHistoryClickListener(ArticleSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A null or empty history list skips the database, so clicking with nothing shown does
		// nothing.
		if (activity.history != null && activity.history.size() > 0) {
			try {
				AppDatabaseHelper databaseHelper = AppDatabaseHelper.getInstance(activity);
				databaseHelper.getArticleSearchHistoryDao().deleteBuilder().delete();
				activity.refreshHistory();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
