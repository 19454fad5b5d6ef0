/*
 * Expands the folded introduction on the first tap only, clearing the ellipsis and line limit,
 * swapping and hiding the icon and disabling the layout; later taps do nothing because collapsed
 * stays false.
 */
package cn.selmezo.android.modules.project;

import android.view.View;

import cn.selmezo.android.R;

/** 点击展开全部描述信息 */
class DescriptionToggleListener implements View.OnClickListener {
	final ProjectDetailActivity activity;
	Boolean collapsed;
	DescriptionToggleListener(ProjectDetailActivity activity) {
		this.activity = activity;
		collapsed = true;
	}
	@Override
	public void onClick(View v) {
		if (collapsed) {
			collapsed = false;
			activity.introView.setEllipsize(null);
			// Passes the just-cleared flag, so this is setSingleLine(false), which also lifts the
			// five-line cap; moving the assignment below this call would pass true.
			activity.introView.setSingleLine(collapsed);
			activity.introAllIcon.setBackgroundResource(R.drawable.cylt_jt_h);
			activity.introAllIcon.setVisibility(View.GONE);
			activity.introAllLayout.setEnabled(false);
		}
	}

}
