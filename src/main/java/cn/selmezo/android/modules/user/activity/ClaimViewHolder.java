package cn.selmezo.android.modules.user.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selmezo.android.common.widget.CacheImageView;

class ClaimViewHolder {
	final ClaimProjectAdapter adapter;

	ClaimViewHolder(ClaimProjectAdapter adapter) {
		this.adapter = adapter;
	}

	CacheImageView imageView;
	RelativeLayout imageLayout;
	ImageView newImage;
	ImageView claimIcon;
	ImageView gradeImage;
	TextView titleText;
	TextView categoryText;
	TextView moneyText;
	TextView productText;
	TextView cityText;
	TextView numsText;
	TextView paymentText;
}
