package cn.selmezo.android.modules.home.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selmezo.android.R;

import java.util.List;

/**
 * The channel titles as a grid; exchange moves one title to another place in the same list.
 */
public class ChannelGridAdapter extends BaseAdapter {

	private final Context context;
	private final List<String> titles;
	private final boolean editable;

	public ChannelGridAdapter(Context context, List<String> titles, boolean editable) {
		this.context = context;
		this.titles = titles;
		this.editable = editable;
	}

	/** Moves the title at from to to, the others shifting along. */
	public void exchange(int from, int to) {
		if (editable && from != to && from >= 0 && to >= 0 && from < titles.size() && to < titles.size()) {
			titles.add(to, titles.remove(from));
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public String getItem(int position) {
		return titles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 20, 0, 20);
		view.setBackgroundResource(R.drawable.i12_channel_bg);
		view.setText(titles.get(position));
		return view;
	}
}
