/*
 * On click, clears the browse history through the activity and then shows its no-record view.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

class MyHistoryRetryListener implements View.OnClickListener
{
	final MyHistoryActivity activity;
	
	MyHistoryRetryListener(MyHistoryActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		activity.clearHistory();
		activity.noRecordView.setVisibility(View.VISIBLE);
	}
}
