package cn.selmezo.android.modules.user.upload;

import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshLayout;
import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshListener2;

class RedPacketRefreshListener implements PullRefreshListener2 {
	final MyRedPackageFragment fragment;

	RedPacketRefreshListener(MyRedPackageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullRefreshLayout refreshView) {
		this.fragment.isRefresh = false;
		this.fragment.loadData();
	}

	@Override
	public void onPullUpToRefresh(PullRefreshLayout refreshView) {
		this.fragment.isRefresh = true;
		this.fragment.loadData();
	}
}
