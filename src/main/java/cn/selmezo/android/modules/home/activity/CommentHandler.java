package cn.selmezo.android.modules.home.activity;

import android.os.Handler;
import android.os.Message;

import cn.selmezo.android.R;
import cn.selmezo.android.common.list.PlaceholderCallback;
import cn.selmezo.android.modules.home.bean.BusinessCommentBean;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 1: a page of comments (the first replaces the list; fewer than pageSize end it; none shows the
 * placeholder); 2: loading failed; 3: comment saved (respondcode "1" clears the box and reloads);
 * 4: saving failed.
 */
class CommentHandler extends Handler {

	final BusinessArticleAcitiviy activity;

	CommentHandler(BusinessArticleAcitiviy activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			List<BusinessCommentBean> page = (List<BusinessCommentBean>) msg.obj;
			if (activity.pageIndex == 0) {
				activity.commentList.clear();
			}
			activity.commentList.addAll(page);
			activity.isComplete = page.size() < activity.pageSize;
			if (activity.commentList.isEmpty()) {
				showPlaceholder("还没有评论，快来抢沙发", null);
			} else {
				if (activity.pageIndex == 0) {
					activity.commentListRefreshable.setAdapter(activity.commentAdapter);
				}
				activity.commentAdapter.notifyDataSetChanged();
			}
			activity.commentLabelView.setText("评论(" + activity.commentList.size() + ")");
			activity.commentListView.setHasMoreData(!activity.isComplete);
			activity.isFirstLoad = false;
			break;
		case 2:
			if (activity.commentList.isEmpty()) {
				showPlaceholder("加载失败，点击重试", new CommentLoadingCallback(activity));
			} else if (activity.pageIndex > 0) {
				activity.pageIndex--;
			}
			break;
		case 3:
			activity.isSubmitting = false;
			if (isSuccess(msg.obj)) {
				ToastUtil.showToast(activity, "评论成功");
				activity.commentInput.setText("");
				activity.isReplying = false;
				activity.resetCommentInput();
				activity.pageIndex = 0;
				activity.loadCommentList();
			} else {
				ToastUtil.showError(activity, "评论失败，请重试");
			}
			break;
		case 4:
			activity.isSubmitting = false;
			ToastUtil.showError(activity, "评论失败，请检查网络");
			break;
		}
		activity.commentListView.onPullDownRefreshComplete();
		activity.commentListView.onPullUpRefreshComplete();
	}

	private void showPlaceholder(String text, PlaceholderCallback callback) {
		activity.commentListRefreshable.setAdapter(activity.commentLoadingAdapter);
		activity.commentLoadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
		activity.commentLoadingAdapter.setText(text);
		activity.commentLoadingAdapter.setListener(callback);
		activity.commentLoadingAdapter.notifyDataSetChanged();
	}

	private static boolean isSuccess(Object body) {
		try {
			JSONObject json = JSONObject.parseObject(String.valueOf(body));
			return json != null && "1".equals(json.getString("respondcode"));
		} catch (RuntimeException e) {
			return false;
		}
	}
}
