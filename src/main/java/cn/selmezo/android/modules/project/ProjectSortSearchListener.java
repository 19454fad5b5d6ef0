/*
 * Opens the project search screen from the sort list with the momentary transition. The sort list
 * is not finished, so it stays underneath.
 */
package cn.selmezo.android.modules.project;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.selmezo.android.R;

class ProjectSortSearchListener implements OnClickListener {

    final ProjectSortListActivity activity;

    ProjectSortSearchListener(ProjectSortListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, ProjectSearchActivity.class);
        activity.startActivity(i);
        // Called right after startActivity so that the opening uses this animation pair.
        activity.overridePendingTransition(R.anim.momentary, R.anim.momentary);
    }
}
