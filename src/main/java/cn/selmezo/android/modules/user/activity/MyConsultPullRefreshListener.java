/*
 * Maps the list's pull gestures to loads. Pulling down sets loadMore to false, so the load thread
 * resets page to 0 and the handler replaces the list. Pulling up sets it to true, so results are
 * appended.
 */
package cn.selmezo.android.modules.user.activity;

import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshLayout;
import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshListener2;

class MyConsultPullRefreshListener implements PullRefreshListener2
{
	final MyConsultActivity activity;
	
	MyConsultPullRefreshListener(MyConsultActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullRefreshLayout parent) 
	{
		activity.loadMore = false;
		activity.initScreen();
	}
	
	@Override
	public void onLoadMore(PullRefreshLayout parent) 
	{
		activity.loadMore = true;
		activity.initScreen();
	}
}
