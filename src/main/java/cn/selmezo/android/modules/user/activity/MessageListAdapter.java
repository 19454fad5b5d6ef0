package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.widget.RoundImageView;
import cn.selmezo.android.modules.project.entity.ChatlocalBean;
import cn.selmezo.android.modules.project.util.Const;
import cn.selmezo.android.modules.user.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Reads activity.channelList directly. Changes to that list need notifyDataSetChanged on the UI
 * thread before the list redraws.
 */
class MessageListAdapter extends BaseAdapter {
	final MyMessageActivity activity;
	MessageListAdapter(MyMessageActivity activity){this.activity=activity;}
	@Override
	public int getCount() {
		return activity.channelList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return activity.channelList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@SuppressLint({ "InflateParams", "SimpleDateFormat" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageItemViewHolder holder;
		// New rows inflate and cache their child views. Recycled rows reuse the holder from the
		// tag.
		if (convertView == null) {
			holder = new MessageItemViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.my_msg_listview_item, null);
			holder.avatarView = (RoundImageView) convertView.findViewById(R.id.my_msg_other_user_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.my_msg_name);
			holder.redPointView = (ImageView) convertView.findViewById(R.id.my_msg_redpoint_iv);
			holder.timeView = (TextView) convertView.findViewById(R.id.my_msg_time);
			holder.contentView = (TextView) convertView.findViewById(R.id.my_msg_content);
			convertView.setTag(holder);
		} else {
			holder = (MessageItemViewHolder) convertView.getTag();
		}
		ChatlocalBean bean = activity.channelList.get(position);
		String chat_avatar_url =  bean.getHeardicon() == null ? "" : bean.getHeardicon();
		// The default avatar is set first so a recycled row does not keep another row's image.
		holder.avatarView.setBackgroundResource(R.drawable.tongbao_hiv);
		if (!TextUtils.isEmpty(chat_avatar_url)) {
			holder.avatarView.displayImage(chat_avatar_url);
		}
		// red point marks channels with unread messages
		holder.redPointView.setVisibility(View.GONE);
		// Substring match: any unread entry containing this channel id shows the dot.
		for (String channel : (List<String>) Const.channel_id) {
			if (channel.contains(bean.getChannel_id())) {
				holder.redPointView.setVisibility(View.VISIBLE);
				break;
			}
		}
		holder.nameView.setText(bean.getName());
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		try {
			// Shows the time relative to now. An unparsable time keeps whatever text the view
			// already had.
			holder.timeView.setText(DateUtils.formatRelativeTime(sdf.parse(bean.getTime()).getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		holder.contentView.setText(bean.getContent());
		// A fresh listener on every bind, so a recycled row opens its current bean.
		convertView.setOnClickListener(new MessageItemClickListener(this,bean));
		return convertView;
	}

	
}
