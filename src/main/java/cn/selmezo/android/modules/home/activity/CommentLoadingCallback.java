package cn.selmezo.android.modules.home.activity;

import android.view.View;

import cn.selmezo.android.common.list.PlaceholderCallback;

/**
 * A tap on the comments' placeholder loads them again.
 */
class CommentLoadingCallback implements PlaceholderCallback {

	final BusinessArticleAcitiviy activity;

	CommentLoadingCallback(BusinessArticleAcitiviy activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClicked(View view) {
		activity.commentListView.doPullRefreshing(true, 500L);
	}
}
