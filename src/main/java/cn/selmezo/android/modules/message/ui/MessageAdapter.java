package cn.selmezo.android.modules.message.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.project.entity.ChatlocalBean;
import cn.selmezo.android.modules.project.util.Const;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per conversation: name, time, last message, and a red point while it has unread
 * messages.
 */
class MessageAdapter extends BaseAdapter {

	private final Context context;
	final MessageActivity activity;
	private List<ChatlocalBean> data = new ArrayList<ChatlocalBean>();

	MessageAdapter(Context context, MessageActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	void setData(List<ChatlocalBean> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.my_msg_listview_item, parent, false);
		}
		ChatlocalBean bean = data.get(position);
		((TextView) convertView.findViewById(R.id.my_msg_name)).setText(bean.getName());
		((TextView) convertView.findViewById(R.id.my_msg_time)).setText(bean.getTime());
		((TextView) convertView.findViewById(R.id.my_msg_content)).setText(bean.getContent());
		boolean unread = false;
		for (String channel : new ArrayList<String>(Const.channel_id)) {
			if (channel.equals(bean.getChannel_id())) {
				unread = true;
			}
		}
		convertView.findViewById(R.id.my_msg_redpoint_iv).setVisibility(unread ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
