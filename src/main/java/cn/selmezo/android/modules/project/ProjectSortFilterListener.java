/*
 * Toggles the search list panel. A visible panel is hidden. When no load is running and the panel
 * is gone, tab 0 is selected. While a load is running, a toast is shown instead.
 */
package cn.selmezo.android.modules.project;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class ProjectSortFilterListener implements OnClickListener {

    final ProjectSortListActivity activity;

    ProjectSortFilterListener(ProjectSortListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.searchListView.getVisibility() == View.VISIBLE) {
            activity.hideSearchList();
        } else if (!activity.dataLoaded) {
            if (activity.searchListView.getVisibility() == View.GONE) {
                activity.selectTab(0);
            }
        } else {
            Toast.makeText(activity.getApplicationContext(),
                    "\u6b63\u5728\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5", Toast.LENGTH_SHORT).show();
        }
    }
}
