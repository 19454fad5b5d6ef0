/*
 * Handles taps on the list placeholder by starting a pull refresh; the tap is ignored while a load
 * is running, so it does not start a second load.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.common.list.PlaceholderCallback;

class MyConsultLoadMoreListener implements PlaceholderCallback
{
	final MyConsultActivity activity;
	
	MyConsultLoadMoreListener(MyConsultActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClicked(View v) 
	{
		if (!activity.loading)
			activity.refreshListView.doPullRefreshing(true, 500L);
	}
}
