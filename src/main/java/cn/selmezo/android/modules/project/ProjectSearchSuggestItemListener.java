/*
 * Runs a search with the suggestion string captured when its row was bound, after tracking that
 * string.
 */
package cn.selmezo.android.modules.project;

import android.view.View;
import android.view.View.OnClickListener;

import cn.selmezo.android.modules.useraction.UserActionTracker;

class ProjectSearchSuggestItemListener implements OnClickListener {

    final ProjectSearchSuggestAdapter adapter;

    private final String keyword;

    ProjectSearchSuggestItemListener(ProjectSearchSuggestAdapter adapter, String keyword) {
        this.adapter = adapter;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View view) {
        UserActionTracker.track(adapter.activity.getApplicationContext(), "", "" + keyword);
        // Passes mode 0, the same as typed searches. History rows pass 1.
        adapter.activity.search(keyword, 0);
    }
}
