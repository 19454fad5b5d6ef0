/*
 * Presents the search activity's historyList in a list view. It reads the list on every call, so
 * the count and rows follow whatever the activity holds at that moment. Rows reuse convertView and
 * keep a ProjectSearchHistoryHolder in the view's tag. Each bind attaches a click listener that
 * searches the row's text.
 */
package cn.selmezo.android.modules.project;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.project.entity.ProjectSearchHistoryBean;

/**
 * 搜索页面历史记录适配器
 */
class ProjectSearchHistoryAdapter extends BaseAdapter {

    final ProjectSearchActivity activity;

    ProjectSearchHistoryAdapter(ProjectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // historyList must be non-null whenever the list view asks for the count.
        return activity.historyList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProjectSearchHistoryHolder holder;
        // Only new rows are inflated. Recycled rows take the holder from their tag, so the tag
        // always holds a ProjectSearchHistoryHolder.
        if (null == convertView) {
            holder = new ProjectSearchHistoryHolder(this);
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_project_search_history, null);
            holder.label = (TextView) convertView.findViewById(R.id.item_project_search_history_tv);
            convertView.setTag(holder);
        } else {
            holder = (ProjectSearchHistoryHolder) convertView.getTag();
        }
        ProjectSearchHistoryBean bean = activity.historyList.get(position);
        holder.label.setText(bean.getSearchWords());
        // A new listener is set on every bind. Because it reads the label at click time, a
        // recycled row searches the text it shows now, not the text it first showed.
        convertView.setOnClickListener(new ProjectSearchHistoryItemListener(this,holder));
        // 返回每一个 ItemView 对象
        return convertView;
    }
}
