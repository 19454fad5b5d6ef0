package cn.selmezo.android.modules.user.upload;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selmezo.android.common.widget.CacheImageView;

/**
 * Caches the child views of a collected project row.
 */
class CollectItemHolder {
	CacheImageView image;
	RelativeLayout imageLayout;
	TextView titleView;
	TextView categoryView;
	TextView moneyView;
	TextView productView;
	TextView cityView;
	TextView paymentView;
	ImageView gradeView;

	final CollectAdapter adapter;
	CollectItemHolder(CollectAdapter adapter) {
		this.adapter = adapter;
	}
}
