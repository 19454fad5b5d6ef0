/*
 * Handles the search screen's back control in two steps. While mainLayout reports compressed, a
 * press only calls hideKeyboard. Otherwise it forces the soft keyboard closed, finishes the
 * activity and applies the momentary transition.
 */
package cn.selmezo.android.modules.project;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import cn.selmezo.android.R;

class ProjectSearchBackListener implements OnClickListener {

    final ProjectSearchActivity activity;

    ProjectSearchBackListener(ProjectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.mainLayout.isCompressed()) {
            activity.hideKeyboard();
        } else {
            // 强制隐藏键盘
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the search field's window token, so the keyboard is dismissed while the field
            // is still attached, before finish.
            imm.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
            activity.finish();
            activity.overridePendingTransition(R.anim.momentary, R.anim.momentary);
        }
    }
}
