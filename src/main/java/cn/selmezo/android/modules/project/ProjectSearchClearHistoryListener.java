/*
 * When clicked, deletes every stored search-history row and reloads the history. This happens only
 * if the activity currently holds a non-null, non-empty historyList.
 */
package cn.selmezo.android.modules.project;

import android.view.View;
import android.view.View.OnClickListener;

import cn.selmezo.android.common.database.AppDatabaseHelper;

import java.sql.SQLException;

class ProjectSearchClearHistoryListener implements OnClickListener {

    final ProjectSearchActivity activity;

    ProjectSearchClearHistoryListener(ProjectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (null != activity.historyList && activity.historyList.size() > 0) {
            // 清空历史纪录
            try {
                // A delete builder with no where clause removes all rows. On SQLException the
                // error is printed and loadHistory is skipped, so the list on screen stays
                // unchanged.
                AppDatabaseHelper.getInstance(activity)
                        .getProjectSearchHistoryDao().deleteBuilder()
                        .delete();
                // 重新加载
                activity.loadHistory();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
