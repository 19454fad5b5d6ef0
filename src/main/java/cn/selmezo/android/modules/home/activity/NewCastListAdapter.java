package cn.selmezo.android.modules.home.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.home.bean.BusinessNewCastFragmentBean;

/**
 * One row per article: title, summary, views and comments.
 */
class NewCastListAdapter extends BaseAdapter {

	final NewCastListFragment fragment;

	NewCastListAdapter(NewCastListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.articles.size();
	}

	@Override
	public BusinessNewCastFragmentBean getItem(int position) {
		return fragment.articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_msg, parent, false);
		}
		BusinessNewCastFragmentBean article = getItem(position);
		((TextView) convertView.findViewById(R.id.msg_title_tv)).setText(article.getName());
		((TextView) convertView.findViewById(R.id.msg_content_tv)).setText(article.getContent());
		((TextView) convertView.findViewById(R.id.msg_time_tv)).setText(article.getViewcount() + "阅读  " + article.getCommentcount() + "评论");
		return convertView;
	}
}
