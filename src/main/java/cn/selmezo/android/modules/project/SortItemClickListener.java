/*
 * Click handler for one SortListAdapter row that applies the chosen option to
 * ProjectSortListActivity. The adapter's mode picks the filter: 0 sets itemTypeId and the money
 * label, 1 sets areaType and the area label, 2 sets sortType and the sort label. It then tracks
 * the event, triggers a pull refresh, hides the option list and invalidates the adapter.
 */
package cn.selmezo.android.modules.project;

import android.view.View;

import cn.selmezo.android.modules.useraction.UserActionTracker;

class SortItemClickListener implements View.OnClickListener {

	private final int position;
	private final int itemPosition;
	private final String itemText;

	final SortListAdapter adapter;

	SortItemClickListener(SortListAdapter adapter, final int position,
			final int itemPosition, final String itemText) {
		this.adapter = adapter;
		this.position = position;
		this.itemPosition = itemPosition;
		this.itemText = itemText;
	}

	@Override
	public void onClick(View view) {
		// Clicking the row that is already selected does nothing.
		if (position != itemPosition) {
			switch (adapter.mode) {
			case 0:
				// Items read label;id, so text "A;7" shows A and stores 7. In modes 0 and 1, row 0
				// stores an empty id instead.
				if (itemPosition == 0) {
					adapter.activity.itemTypeId = "";
				} else {
					adapter.activity.itemTypeId = itemText.split(";")[1];
				}
				adapter.activity.moneyTextView.setText(itemText.split(";")[0]);
				adapter.activity.itemTypeIdNum = itemPosition;
				break;
			case 1:
				if (itemPosition == 0) {
					adapter.activity.areaType = "";
				} else {
					adapter.activity.areaType = itemText.split(";")[1];
				}
				adapter.activity.areaTextView.setText(itemText.split(";")[0]);
				adapter.activity.areaTypeNum = itemPosition;
				break;
			case 2:
				adapter.activity.sortType = itemText.split(";")[1];
				adapter.activity.sortTextView.setText(itemText.split(";")[0]);
				adapter.activity.sortTypeNum = itemPosition;
				break;
			}
			UserActionTracker.track(adapter.activity.getApplicationContext(), "", (adapter.mode + 1) + "");
			adapter.activity.pullRefreshListView.doPullRefreshing(true, 100L);
			adapter.activity.hideSearchList();
			adapter.notifyDataSetInvalidated();
		}
	}
}
