package cn.selmezo.android.modules.message.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.message.entity.ActivityMsgBean;

/**
 * One row per activity message: title, text and push date.
 */
class ActivityMsgAdapter extends BaseAdapter {

	final ActivityMsgActivity activity;

	ActivityMsgAdapter(ActivityMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.messages.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_message_msg, parent, false);
		}
		ActivityMsgBean bean = activity.messages.get(position);
		((TextView) convertView.findViewById(R.id.msg_title_tv)).setText(bean.getTitle());
		((TextView) convertView.findViewById(R.id.msg_content_tv)).setText(bean.getMess());
		((TextView) convertView.findViewById(R.id.msg_time_tv)).setText(bean.getPushDate());
		return convertView;
	}
}
