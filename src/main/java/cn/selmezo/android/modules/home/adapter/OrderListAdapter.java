package cn.selmezo.android.modules.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.home.bean.BusinessNewCastFragmentBean;

import java.util.List;

/**
 * The recommended articles: title and summary.
 */
public class OrderListAdapter extends BaseAdapter {

	private final Context context;
	private final List<BusinessNewCastFragmentBean> articles;

	public OrderListAdapter(Context context, List<BusinessNewCastFragmentBean> articles) {
		this.context = context;
		this.articles = articles;
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public BusinessNewCastFragmentBean getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_message_msg, parent, false);
		}
		BusinessNewCastFragmentBean article = articles.get(position);
		((TextView) convertView.findViewById(R.id.msg_title_tv)).setText(article.getName());
		((TextView) convertView.findViewById(R.id.msg_content_tv)).setText(article.getContent());
		((TextView) convertView.findViewById(R.id.msg_time_tv)).setText(article.getCreatetime());
		return convertView;
	}
}
