/*
 * Caches a history row's label view so that recycled rows skip findViewById. It also keeps a
 * reference to the adapter.
 */
package cn.selmezo.android.modules.project;

import android.widget.TextView;

/**
 * 搜索历史 ViewHolder
 */
class ProjectSearchHistoryHolder {

    public TextView label;

    final ProjectSearchHistoryAdapter adapter;

    ProjectSearchHistoryHolder(ProjectSearchHistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
