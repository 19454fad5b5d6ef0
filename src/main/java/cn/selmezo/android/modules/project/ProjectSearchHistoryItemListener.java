/*
 * Repeats a past search when a history row is clicked, and tracks the row's text first.
 */
package cn.selmezo.android.modules.project;

import android.view.View;
import android.view.View.OnClickListener;

import cn.selmezo.android.modules.useraction.UserActionTracker;

class ProjectSearchHistoryItemListener implements OnClickListener {

    final ProjectSearchHistoryAdapter adapter;

    private final ProjectSearchHistoryHolder holder;

    ProjectSearchHistoryItemListener(ProjectSearchHistoryAdapter adapter, ProjectSearchHistoryHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        UserActionTracker.track(adapter.activity.getApplicationContext(), "", "" + holder.label.getText().toString());
        // Reads the label when clicked and passes mode 1, while typed and suggested searches pass
        // 0. The text is not trimmed here.
        adapter.activity.search(holder.label.getText().toString(), 1);
    }
}
