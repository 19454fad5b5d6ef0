/*
 * Backs the college main list with the activity's category titles, one row per array entry. Rows
 * are recycled through a view holder kept in each view's tag, and only the first row can show the
 * red dot, driven by the activity's hasArticles flag.
 */
package cn.selmezo.android.modules.college.activities;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;

class CollegeListAdapter extends BaseAdapter {
	final CollegeMainActivity activity;

	CollegeListAdapter(CollegeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.categories.length;
	}

	@Override
	public Object getItem(int position) {
		return activity.categories[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollegeListViewHolder holder;
		// Only a new row is inflated and has its child views looked up; a recycled row reuses the
		// holder from its tag.
		if (convertView == null) {
			holder = new CollegeListViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.college_list_item, null, false);
			holder.imageView = (ImageView) convertView.findViewById(R.id.college_image);
			holder.redPointView = (ImageView) convertView.findViewById(R.id.college_mes_redpoint);
			holder.titleView = (TextView) convertView.findViewById(R.id.college_title);
			convertView.setTag(holder);
		} else {
			holder = (CollegeListViewHolder) convertView.getTag();
		}
		holder.titleView.setText(activity.categories[position]);
		// Visibility is set on every bind, because a recycled view may bring a visible dot from
		// position 0 into another row.
		if (position == 0) {
			if (activity.hasArticles) {
				holder.redPointView.setVisibility(View.VISIBLE);
			} else {
				holder.redPointView.setVisibility(View.GONE);
			}
		} else {
			holder.redPointView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
