package cn.selmezo.android.common.list;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selmezo.android.common.widget.CacheImageView;

/**
 * 项目条目ViewHolder
 */
class ProjectItemHolder {
	ImageView newImage;
	CacheImageView logoImage;
	RelativeLayout imageLayout;
	TextView titleText;
	TextView categoryText;
	TextView cityText;
	TextView moneyText;
	TextView productText;
	TextView paymentText;
	ImageView gradeImage;
	final ProjectAdapter adapter;

	ProjectItemHolder(ProjectAdapter adapter) {
		this.adapter = adapter;
	}
}
