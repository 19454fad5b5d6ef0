package cn.selmezo.android.modules.home.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.home.bean.BusinessCommentBean;

/**
 * One row per comment: who, when, what and its support count.
 */
class CommentAdapter extends BaseAdapter {

	final BusinessArticleAcitiviy activity;

	CommentAdapter(BusinessArticleAcitiviy activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.commentList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.commentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_business_comment, parent, false);
		}
		BusinessCommentBean comment = activity.commentList.get(position);
		((TextView) convertView.findViewById(R.id.comment_user_tv)).setText(comment.getUserName());
		((TextView) convertView.findViewById(R.id.comment_time_tv)).setText(comment.getCreatetime());
		((TextView) convertView.findViewById(R.id.comment_content_tv)).setText(comment.getContent());
		((TextView) convertView.findViewById(R.id.comment_support_tv)).setText(comment.getSupportcount());
		return convertView;
	}
}
