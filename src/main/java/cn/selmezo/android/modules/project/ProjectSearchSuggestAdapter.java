/*
 * Shows the activity's suggestList using the same item layout and view id as the history list. It
 * reuses convertView and keeps a ProjectSearchSuggestHolder in the view's tag. Each bind sets a
 * click listener tied to that row's suggestion string, which runs a search with it.
 */
package cn.selmezo.android.modules.project;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selmezo.android.R;

/**
 * 搜索页面实时建议适配器
 */
class ProjectSearchSuggestAdapter extends BaseAdapter {

    final ProjectSearchActivity activity;

    ProjectSearchSuggestAdapter(ProjectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Reads suggestList live. ProjectSearchSuggestTask clears and refills the list before
        // calling notifyDataSetChanged.
        return activity.suggestList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.suggestList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProjectSearchSuggestHolder holder;
        if (null == convertView) {
            holder = new ProjectSearchSuggestHolder(this);
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_project_search_history, null);
            holder.label = (TextView) convertView.findViewById(R.id.item_project_search_history_tv);
            convertView.setTag(holder);
        } else {
            holder = (ProjectSearchSuggestHolder) convertView.getTag();
        }
        String bean = activity.suggestList.get(position);
        holder.label.setText(bean);
        // The keyword is captured when the row is bound. A recycled row therefore gets a fresh
        // listener with its new string on each bind.
        convertView.setOnClickListener(new ProjectSearchSuggestItemListener(this, bean));
        // 返回每一个 ItemView 对象
        return convertView;
    }

}
