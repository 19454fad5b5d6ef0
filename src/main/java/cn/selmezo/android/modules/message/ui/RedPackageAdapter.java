package cn.selmezo.android.modules.message.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.message.entity.RedPackageMsgBean;

/**
 * One row per red-packet message: project, amount, message date and expiry (dates in ms).
 */
class RedPackageAdapter extends BaseAdapter {

	final RedPackageMsgActivity activity;

	RedPackageAdapter(RedPackageMsgActivity activity) {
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

	private String date(String pattern, String millis) {
		try {
			return activity.formatTime(pattern, Long.parseLong(millis));
		} catch (NumberFormatException e) {
			return millis == null ? "" : millis;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_message_msg, parent, false);
		}
		RedPackageMsgBean bean = activity.messages.get(position);
		((TextView) convertView.findViewById(R.id.msg_title_tv)).setText(bean.getProjectName() + "  " + bean.getRedPacketMoney() + "元");
		((TextView) convertView.findViewById(R.id.msg_content_tv)).setText("有效期至" + date("yyyy-MM-dd", bean.getExpiryDate()));
		((TextView) convertView.findViewById(R.id.msg_time_tv)).setText(date("MM-dd HH:mm", bean.getMessageDate()));
		return convertView;
	}
}
