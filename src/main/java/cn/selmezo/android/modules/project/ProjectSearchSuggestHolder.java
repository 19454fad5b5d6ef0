/*
 * Caches a suggestion row's label view so that recycled rows skip findViewById. It also keeps a
 * reference to the adapter.
 */
package cn.selmezo.android.modules.project;

import android.widget.TextView;

/**
 * 搜索建议 ViewHolder
 */
class ProjectSearchSuggestHolder {

    public TextView label;

    final ProjectSearchSuggestAdapter adapter;

    ProjectSearchSuggestHolder(ProjectSearchSuggestAdapter adapter) {
        this.adapter = adapter;
    }
}
