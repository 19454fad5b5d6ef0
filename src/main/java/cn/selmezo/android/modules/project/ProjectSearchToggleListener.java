/*
 * Loads suggestions when the widget reports open, and hides the suggestion list view when it
 * reports closed.
 */
package cn.selmezo.android.modules.project;

import android.view.View;

import cn.selmezo.android.common.widget.OnStateChangedListener;

class ProjectSearchToggleListener implements OnStateChangedListener {

    final ProjectSearchActivity activity;

    ProjectSearchToggleListener(ProjectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(boolean डदोपेन) {
        if (डदोपेन) {
            // 顯示搜索建議
            activity.loadSuggest();
        } else {
            activity.suggestListView.setVisibility(View.GONE);
        }
    }
}
