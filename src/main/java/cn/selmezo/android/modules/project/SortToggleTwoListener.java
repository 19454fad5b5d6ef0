/*
 * Same toggle as SortToggleOneListener but selects tab 2. If the list is hidden and dataLoaded is
 * false, tab 2 opens only when visibility is GONE; an INVISIBLE list makes the click do nothing.
 */
package cn.selmezo.android.modules.project;

import android.view.View;
import android.widget.Toast;

class SortToggleTwoListener implements View.OnClickListener {

	final ProjectSortListActivity activity;

	SortToggleTwoListener(ProjectSortListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.searchListView.getVisibility() == View.VISIBLE) {
			activity.hideSearchList();
		} else {
			if (!activity.dataLoaded) {
				if (activity.searchListView.getVisibility() == View.GONE) {
					activity.selectTab(2);
				}
			} else {
				Toast.makeText(activity.getApplicationContext(), "正在加载中，请稍候再试",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
