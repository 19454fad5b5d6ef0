package cn.selmezo.android.modules.user.upload;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selmezo.android.common.widget.CacheImageView;

/**
 * Caches the child views of a project row.
 */
class ViewHolder {
	CacheImageView image;
	RelativeLayout imageLayout;
	TextView title;
	TextView category;
	TextView money;
	TextView product;
	TextView city;
	TextView payment;
	ImageView grade;

	final ProjectListAdapter adapter;
	ViewHolder(ProjectListAdapter adapter) {
		this.adapter = adapter;
	}
}
