/*
 * Screenshot tap handler: opens ImageViewActivity with the full list of screenshot URLs and the
 * tapped position as clickedIndex, then slides it in from the left.
 */
package cn.selmezo.android.modules.discover.activities;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.discover.adapter.OnItemClickListener;
import cn.selmezo.android.modules.other.ImageViewActivity;

/**
 * 应用截图事件
 */
class AppInfoImageClickListener implements OnItemClickListener {
	final AppInfoActivity activity;
	
	AppInfoImageClickListener(AppInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(View v, int position) {
		Intent intent = new Intent(activity, ImageViewActivity.class);
		intent.putStringArrayListExtra("images", activity.imageUrls);
		intent.putExtra("clickedIndex", position);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
	
}
