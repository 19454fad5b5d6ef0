package cn.selmezo.android.modules.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.activity.PhoneQuickLoginActivity;
import cn.selmezo.android.modules.user.utils.ToastUtil;

/**
 * "Send": a signed-in user's non-empty comment is posted (once at a time); anyone else gets the
 * login screen.
 */
class CommentButtonClickListener implements View.OnClickListener {

	final BusinessArticleAcitiviy activity;

	CommentButtonClickListener(BusinessArticleAcitiviy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String text = activity.commentInput.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			ToastUtil.showToast(activity, "请输入评论内容");
			return;
		}
		if (!AppPreferences.isLoggedIn()) {
			activity.startActivity(new Intent(activity, PhoneQuickLoginActivity.class));
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			return;
		}
		if (!activity.isSubmitting) {
			activity.isSubmitting = true;
			activity.commentText = text;
			activity.postComment(text);
		}
	}
}
