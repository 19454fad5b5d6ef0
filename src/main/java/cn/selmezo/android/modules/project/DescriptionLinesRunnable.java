/*
 * Folds the introduction text when it exceeds five lines: an end ellipsis, a five-line cap and a
 * 20-em width limit are set, and the expand icon and layout are shown and enabled. Otherwise the
 * icon is hidden and the layout disabled. getLineCount is zero until the view is laid out.
 */
package cn.selmezo.android.modules.project;

import android.text.TextUtils;
import android.view.View;

import cn.selmezo.android.R;

/** 描述信息是否折叠 */
class DescriptionLinesRunnable implements Runnable {
	final ProjectDetailActivity activity;
	DescriptionLinesRunnable(ProjectDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		if (activity.introView.getLineCount() > 5) {
			activity.introView.setEllipsize(TextUtils.TruncateAt.END);
			activity.introView.setMaxEms(20);
			activity.introView.setMaxLines(5);
			activity.introAllIcon.setBackgroundResource(R.drawable.cylt_jt_q);
			activity.introAllIcon.setVisibility(View.VISIBLE);
			activity.introAllLayout.setEnabled(true);
		} else {
			activity.introAllIcon.setVisibility(View.GONE);
			activity.introAllLayout.setEnabled(false);
		}
	}

}
