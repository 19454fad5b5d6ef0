/*
 * Opens the detail activity's collectHelper whenever its view is clicked, and does nothing else.
 */
package cn.selmezo.android.modules.project;

import android.view.View;
import android.view.View.OnClickListener;

class ProjectDetailShowDialogListener implements OnClickListener {

    final ProjectDetailActivity activity;

    ProjectDetailShowDialogListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.collectHelper.show();
    }
}
