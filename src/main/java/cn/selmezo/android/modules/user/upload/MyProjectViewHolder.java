package cn.selmezo.android.modules.user.upload;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selmezo.android.common.widget.CacheImageView;

/**
 * Caches the child views of one of my project rows.
 */
class MyProjectViewHolder {
	CacheImageView image;
	RelativeLayout imageLayout;
	ImageView claimIcon;
	TextView titleText;
	TextView cataText;
	TextView moneyText;
	TextView productText;
	TextView cityText;
	TextView consultText;
	TextView tongbaoText;

	final MyProjectAdapter adapter;
	MyProjectViewHolder(MyProjectAdapter adapter) {
		this.adapter = adapter;
	}
}
