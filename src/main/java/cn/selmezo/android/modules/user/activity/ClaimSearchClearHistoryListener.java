/*
 * Deletes all saved claim search history and reloads the shown list, but only when the activity's
 * history list already has entries.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

import java.sql.SQLException;

import cn.selmezo.android.common.database.AppDatabaseHelper;

/** 清空历史按钮点击事件 */
class ClaimSearchClearHistoryListener implements View.OnClickListener {
	final ClaimProjectSearchActivity activity;

	ClaimSearchClearHistoryListener(ClaimProjectSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.historyList != null && activity.historyList.size() > 0) {
			try {
				// A DeleteBuilder with no where clause deletes every row of the table; loadHistory
				// runs only if the delete did not throw.
				AppDatabaseHelper.getInstance(activity).getClaimProjectSearchHistoryDao().deleteBuilder().delete();
				activity.loadHistory();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
