/*
 * Adapter over one of three ProjectSortListActivity option lists, chosen by mode: 0 money, 1 area,
 * 2 sort. Items read label;id, and only the label is shown. The row at the activity's stored index
 * for the current mode is selected with its icon visible, and each row gets a
 * SortItemClickListener that updates the activity and invalidates this adapter.
 */
package cn.selmezo.android.modules.project;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;

import java.util.ArrayList;
import java.util.List;

class SortListAdapter extends BaseAdapter {

	/**
	 * Values outside 0 to 2 leave the fallback empty list in place, so getCount reports no rows.
	 */
	int mode = 0;

	final ProjectSortListActivity activity;

	SortListAdapter(ProjectSortListActivity activity) {
		this.activity = activity;
	}

	public void setMode(int mode) {
		this.mode = mode;
		// Invalidating makes the list rebuild from the newly chosen option list.
		this.notifyDataSetInvalidated();
	}

	@Override
	public int getCount() {
		List<String> l = new ArrayList<String>();
		switch (mode) {
		case 0:
			l = activity.moneyOptions;
			break;
		case 1:
			l = activity.areaOptions;
			break;
		case 2:
			l = activity.sortOptions;
			break;
		}
		return l.size();
	}

	@Override
	public Object getItem(int position) {
		List<String> l = new ArrayList<String>();
		switch (mode) {
		case 0:
			l = activity.moneyOptions;
			break;
		case 1:
			l = activity.areaOptions;
			break;
		case 2:
			l = activity.sortOptions;
			break;
		}
		return l.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(int pos, View convertView, ViewGroup parent) {
		List<String> l = new ArrayList<String>();
		int num = 0;

		switch (mode) {
		case 0:
			l = activity.moneyOptions;
			num = activity.itemTypeIdNum;
			break;
		case 1:
			l = activity.areaOptions;
			num = activity.areaTypeNum;
			break;
		case 2:
			l = activity.sortOptions;
			num = activity.sortTypeNum;
			break;
		}

		// position is the stored selection for this mode and itemPosition the row being drawn;
		// with areaTypeNum 2 in mode 1, only row 2 is highlighted, and SortItemClickListener
		// ignores clicks on it.
		final int position = num;
		final int itemPosition = pos;
		final String itemText = l.get(pos);
		SortItemHolder h;
		// Rows are inflated once and then reused through the holder kept in the view's tag.
		if (convertView == null) {
			h = new SortItemHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_sort_search,
					null);
			h.textView = (TextView) convertView.findViewById(R.id.sort_search_tv);
			h.iconView = (ImageView) convertView.findViewById(R.id.sort_search_iv);
			convertView.setTag(h);
		} else {
			h = (SortItemHolder) convertView.getTag();
		}
		String name = itemText.split(";")[0];
		h.textView.setText(name);

		if (position == pos) {
			h.textView.setSelected(true);
			h.iconView.setVisibility(View.VISIBLE);
		} else {
			h.textView.setSelected(false);
			h.iconView.setVisibility(View.GONE);
		}

		convertView.setOnClickListener(new SortItemClickListener(this, position,
				itemPosition, itemText));
		return convertView;
	}
}
