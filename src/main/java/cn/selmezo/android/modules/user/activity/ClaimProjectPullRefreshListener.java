/*
 * Routes pull-to-refresh gestures on the claim list to owner.initScreen, setting loadFlag first.
 * ClaimProjectLoadThread reads this flag: false resets the page to 0, and true keeps the current
 * page for a load-more.
 */
package cn.selmezo.android.modules.user.activity;

import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshLayout;
import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshListener2;

class ClaimProjectPullRefreshListener implements PullRefreshListener2 {
	final ClaimProjectActivity owner;

	ClaimProjectPullRefreshListener(ClaimProjectActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(PullRefreshLayout refreshView) {
		this.owner.loadFlag = false;
		this.owner.initScreen();
	}

	@Override
	public void onLoadMore(PullRefreshLayout refreshView) {
		this.owner.loadFlag = true;
		this.owner.initScreen();
	}
}
