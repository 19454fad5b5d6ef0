/*
 * Feeds the activity's historyList into a ListView, one text row per saved search phrase. Rows are
 * recycled through a ClaimSearchHistoryViewHolder stored as the view's tag. Each bind gives the
 * row a new click listener that reruns the search for the words the row shows.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.entity.ClaimProjectSearchHistoryBean;

/** 查看页面历史记录适配器 */
class ClaimSearchHistoryAdapter extends BaseAdapter {
	final ClaimProjectSearchActivity activity;

	ClaimSearchHistoryAdapter(ClaimProjectSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Count and items are read live from historyList, so any change to that list needs
		// notifyDataSetChanged to show.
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
		ClaimSearchHistoryViewHolder holder;
		if (convertView == null) {
			// Only new rows inflate the layout and look up the text view; recycled rows take back
			// the holder from their tag.
			holder = new ClaimSearchHistoryViewHolder(ClaimSearchHistoryAdapter.this);

			convertView = LayoutInflater.from(activity).inflate(R.layout.item_project_search_history, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_project_search_history_tv);
			
			convertView.setTag(holder);
		} else {
			holder = (ClaimSearchHistoryViewHolder) convertView.getTag();
		}
		// 构建单个条目中的数据
		ClaimProjectSearchHistoryBean item = activity.historyList.get(position);
		holder.titleView.setText(item.getSearchWords());
		
		//设置点击事件
		convertView.setOnClickListener(new ClaimSearchHistoryItemClickListener(ClaimSearchHistoryAdapter.this, holder));
		return convertView;
	}
}
