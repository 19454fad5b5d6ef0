package cn.selmezo.android.modules.user.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selmezo.android.common.widget.CacheImageView;

class ClaimItemViewHolder {
	final ClaimSearchListAdapter adapter;

	ClaimItemViewHolder(ClaimSearchListAdapter adapter) {
		this.adapter = adapter;
	}

	CacheImageView image;
	RelativeLayout imageLayout;
	ImageView newImage;
	ImageView claimIcon;
	TextView titleText;
	TextView categoryText;
	TextView moneyText;
	TextView productText;
	TextView cityText;
	TextView numsText;
	TextView paymentText;
}
