/*
 * Starts a search from the keyboard's search action, but only when the trimmed field text is not
 * blank.
 */
package cn.selmezo.android.modules.project;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import cn.selmezo.android.modules.useraction.UserActionTracker;

class ProjectSearchEditorActionListener implements OnEditorActionListener {

    final ProjectSearchActivity activity;

    ProjectSearchEditorActionListener(ProjectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning true marks the action as consumed. Other action ids or blank text return
        // false, so the editor applies its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && !"".equals(activity.searchEdit.getText().toString().trim())) {
            UserActionTracker.track(activity.getApplicationContext(), "",
                    "" + activity.searchEdit.getText().toString());
            // Like the search button, this tracks the untrimmed text but searches with the trimmed
            // text and mode 0.
            activity.search(activity.searchEdit.getText().toString().trim(), 0);
            return true;
        }
        return false;
    }
}
