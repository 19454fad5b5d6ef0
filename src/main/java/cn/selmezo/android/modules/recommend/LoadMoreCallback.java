/*
 * Back-navigation hook registered in RecommendFragment.initList; it makes the pull-to-refresh list
 * reload its content.
 */
package cn.selmezo.android.modules.recommend;

import cn.selmezo.android.modules.base.BackListener;

class LoadMoreCallback implements BackListener {
	final RecommendFragment fragment;

	LoadMoreCallback(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onBack() {
		fragment.refreshListView.reload();
	}
}
