/*
 * Holds the avatar, name, red-point, time and content views of one MessageListAdapter row.
 */
package cn.selmezo.android.modules.user.activity;

import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.common.widget.RoundImageView;

class MessageItemViewHolder {
	final MessageListAdapter owner;
	MessageItemViewHolder(MessageListAdapter owner){this.owner=owner;}
	public RoundImageView avatarView;
	public TextView nameView;
	public ImageView redPointView;
	public TextView timeView;
	public TextView contentView;
}
