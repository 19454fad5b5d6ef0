/*
 * Lists the search activity's history beans, showing each bean's search words in a recycled row.
 * Each bind sets a fresh click listener tied to the row's holder, so tapping a row runs that
 * search again through saveSearch.
 */
package cn.selmezo.android.modules.college.activities;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.college.entity.ArticleSearchHistoryBean;

class SearchHistoryAdapter extends BaseAdapter {
	final ArticleSearchActivity activity;

	SearchHistoryAdapter(ArticleSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Reads the activity's list directly, so history must be non-null while the adapter is
		// attached.
		return activity.history.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.history.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchHistoryViewHolder holder;
		// Only a new row is inflated and has its text view looked up; a recycled row takes the
		// holder from its tag.
		if (convertView == null) {
			holder = new SearchHistoryViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_project_search_history, null);
			holder.textView = (TextView) convertView.findViewById(R.id.item_project_search_history_tv);
			convertView.setTag(holder);
		} else {
			holder = (SearchHistoryViewHolder) convertView.getTag();
		}
		ArticleSearchHistoryBean bean = activity.history.get(position);
		holder.textView.setText(bean.getSearchWords());
		// The listener reads the holder's current text, so a recycled row always searches the
		// words it now shows.
		convertView.setOnClickListener(new SearchHistoryItemClickListener(this, holder));
		return convertView;
	}
}
