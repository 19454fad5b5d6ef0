package cn.selmezo.android.modules.project;

import android.view.View;
import android.view.View.OnClickListener;

import cn.selmezo.android.modules.useraction.UserActionTracker;

/**
 * Runs a search for the typed keyword when the search button is clicked, and tracks the raw text
 * first.
 */
class ProjectSearchButtonListener implements OnClickListener {

    final ProjectSearchActivity activity;

    ProjectSearchButtonListener(ProjectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UserActionTracker.track(activity.getApplicationContext(), "", "" + activity.searchEdit.getText().toString());
        // Only the search gets trimmed text, and it passes mode 0. Unlike the keyboard action,
        // this also runs when the field is blank.
        activity.search(activity.searchEdit.getText().toString().trim(), 0);
    }
}
