/*
 * Holds the child views of one chat row so ChatAdapter.getView can rebind a recycled row without
 * looking them up again; it is stored as the row's tag.
 */
package cn.selmezo.android.modules.project.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selmezo.android.common.widget.RoundImageView;
import cn.selmezo.android.modules.project.widget.GifTextView;

public class ChatViewHolder {
	public RoundImageView icon;
	public TextView timeView;
	public GifTextView contentView;
	public FrameLayout voiceImage;
	public TextView voiceTime;
	/**
	 * Set only for rows inflated from the user's own layout; null otherwise.
	 */
	public ImageView sendFailImage;
	public LinearLayout voiceGroup;
	final ChatAdapter adapter;
	
	public ChatViewHolder(ChatAdapter adapter){
		this.adapter = adapter;
	}
}
