package cn.selmezo.android.modules.home.activity;

import cn.selmezo.android.common.widget.pullrefreshview.OnStartOrEndListener;

/**
 * Scrolling the comments puts the keyboard away.
 */
class CommentStartOrEndListener implements OnStartOrEndListener {

	final BusinessArticleAcitiviy activity;

	CommentStartOrEndListener(BusinessArticleAcitiviy activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStart() {
		activity.resetCommentInput();
	}

	@Override
	public void onScrollEnd() {
	}

	@Override
	public void onScrollToTop() {
	}
}
