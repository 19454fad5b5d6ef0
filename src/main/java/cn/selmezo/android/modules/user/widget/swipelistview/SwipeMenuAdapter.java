package cn.selmezo.android.modules.user.widget.swipelistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Wraps the list's adapter so that each row view sits in a SwipeMenuLayout with its menu.
 */
class SwipeMenuAdapter extends BaseAdapter {
	final SwipeMenuListView listView;
	final ListAdapter adapter;

	SwipeMenuAdapter(SwipeMenuListView listView, ListAdapter adapter) {
		this.listView = listView;
		this.adapter = adapter;
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SwipeMenuLayout layout;
		if (convertView instanceof SwipeMenuLayout) {
			layout = (SwipeMenuLayout) convertView;
			layout.close();
			layout.setContentView(adapter.getView(position, layout.contentView, parent));
		} else {
			SwipeMenu menu = new SwipeMenu();
			if (listView.menuCreator != null) {
				listView.menuCreator.createMenu(menu);
			}
			layout = new SwipeMenuLayout(parent.getContext(), listView, menu);
			layout.setContentView(adapter.getView(position, null, parent));
		}
		layout.position = position;
		return layout;
	}
}
