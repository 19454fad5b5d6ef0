package cn.selmezo.android.modules.home.activity;

import cn.selmezo.android.modules.home.bean.BusinessCommentBean;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

import java.util.List;

/**
 * Loads one page (pageIndex, pageSize) of the article's comments: commentHandler 1 with the list,
 * 2 on failure.
 */
class CommentListThread extends Thread {

	final BusinessArticleAcitiviy activity;

	CommentListThread(BusinessArticleAcitiviy activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			String json = HttpUtil.get(activity.commentListUrl + activity.articleId + "&page=" + activity.pageIndex
					+ "&pageSize=" + activity.pageSize);
			List<BusinessCommentBean> page = JSON.parseArray(json, BusinessCommentBean.class);
			activity.commentHandler.sendMessage(activity.commentHandler.obtainMessage(1, page));
		} catch (Exception e) {
			e.printStackTrace();
			activity.commentHandler.sendEmptyMessage(2);
		}
	}
}
