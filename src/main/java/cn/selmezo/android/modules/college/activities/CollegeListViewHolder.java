/*
 * Caches the image, red-dot and title views of one college list row so recycled rows skip
 * findViewById.
 */
package cn.selmezo.android.modules.college.activities;

import android.widget.ImageView;
import android.widget.TextView;

class CollegeListViewHolder {
	final CollegeListAdapter adapter;
	ImageView imageView;
	ImageView redPointView;
	TextView titleView;

	CollegeListViewHolder(CollegeListAdapter adapter) {
		this.adapter = adapter;
	}
}
