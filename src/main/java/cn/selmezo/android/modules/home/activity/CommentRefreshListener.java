package cn.selmezo.android.modules.home.activity;

import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshLayout;
import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshListener2;

/**
 * Pull-down reloads the first page of comments; scrolling to the end loads the next page.
 */
class CommentRefreshListener implements PullRefreshListener2 {

	final BusinessArticleAcitiviy activity;

	CommentRefreshListener(BusinessArticleAcitiviy activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullRefreshLayout refreshView) {
		activity.pageIndex = 0;
		activity.loadCommentList();
	}

	@Override
	public void onLoadMore(PullRefreshLayout refreshView) {
		if (activity.isComplete) {
			activity.commentListView.onPullUpRefreshComplete();
		} else {
			activity.pageIndex++;
			activity.loadCommentList();
		}
	}
}
