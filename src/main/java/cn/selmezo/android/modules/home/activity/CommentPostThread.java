package cn.selmezo.android.modules.home.activity;

import cn.selmezo.android.common.session.AppPreferences;

import com.fennolio.bal.util.HttpUtil;

/**
 * Saves a comment on the article {articleId, userid, content, replyTo}: commentHandler 3 with the
 * answer, 4 on failure.
 */
class CommentPostThread extends Thread {

	final BusinessArticleAcitiviy activity;
	private final String text;

	CommentPostThread(BusinessArticleAcitiviy activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		try {
			activity.postParams.clear();
			activity.postParams.put("articleId", activity.articleId);
			activity.postParams.put("userid", AppPreferences.getUserId());
			activity.postParams.put("content", text);
			activity.postParams.put("replyTo", activity.replyTo);
			String answer = HttpUtil.post(activity.commentSaveUrl, activity.postParams);
			activity.commentHandler.sendMessage(activity.commentHandler.obtainMessage(3, answer));
		} catch (Exception e) {
			e.printStackTrace();
			activity.commentHandler.sendEmptyMessage(4);
		}
	}
}
