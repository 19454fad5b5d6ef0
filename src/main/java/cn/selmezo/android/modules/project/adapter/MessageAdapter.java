package cn.selmezo.android.modules.project.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 快捷回复列表适配器：每行一句预设消息
 */
@SuppressLint("InflateParams")
public class MessageAdapter extends BaseAdapter {
	private Context context;
	private String[] messages;

	public MessageAdapter(Context context, String[] messages) {
		this.context = context;
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages.length;
	}

	@Override
	public Object getItem(int position) {
		return messages[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DialogHolder holder;
		if (convertView == null) {
			holder = new DialogHolder(this);
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, null);
			holder.title = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (DialogHolder) convertView.getTag();
		}
		holder.title.setText(messages[position]);
		return convertView;
	}
}
